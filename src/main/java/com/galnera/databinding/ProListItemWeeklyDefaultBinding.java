/*
 * Ties the pro_list_item_weekly_default layout to typed fields for its root and five children.
 * Both inflate methods end in bind, and bind can also take a view inflated elsewhere. bind builds
 * an instance only after it has found all five children; otherwise it throws.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.BaseView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.base.DnView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemWeeklyDefaultBinding implements ViewBinding {
  @NonNull
  private final DnConstraintLayout rootView;

  @NonNull
  public final DnTextView tvContent;

  @NonNull
  public final BaseTextView tvDateTime;

  @NonNull
  public final DnTextView tvType;

  @NonNull
  public final DnView viewLine;

  @NonNull
  public final BaseView viewRedDot;

  /**
   * Private, so bind is the only source of instances and no field is ever left null.
   */
  private ProListItemWeeklyDefaultBinding(@NonNull DnConstraintLayout rootView,
      @NonNull DnTextView tvContent, @NonNull BaseTextView tvDateTime, @NonNull DnTextView tvType,
      @NonNull DnView viewLine, @NonNull BaseView viewRedDot) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvDateTime = tvDateTime;
    this.tvType = tvType;
    this.viewLine = viewLine;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProListItemWeeklyDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProListItemWeeklyDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so parent only supplies layout params. Attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pro_list_item_weekly_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProListItemWeeklyDefaultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block and is reported by ID.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the ID that
    // failed. If tv_type and view_line are both absent, checking stops at tv_type and only that ID
    // is reported.
    missingId: {
      id = R.id.tv_content;
      DnTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      BaseTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      DnTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_line;
      DnView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      BaseView viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // A root that is not a DnConstraintLayout fails this cast with ClassCastException, not with
      // the missing-view error.
      return new ProListItemWeeklyDefaultBinding((DnConstraintLayout) rootView, tvContent,
          tvDateTime, tvType, viewLine, viewRedDot);
    }
    // getResourceName turns the int ID into its package:type/entry form, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

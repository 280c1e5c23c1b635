/*
 * Builds a typed holder for the calendar dialog layout, giving direct references to its two arrow
 * images, month list, title and week header without repeated lookups. Either inflate overload
 * funnels into bind, which resolves each child id in a fixed order and either returns a fully
 * populated binding or throws naming the first id it could not find. The root view is stored
 * twice, once privately for getRoot and once in the public rootView field, so both refer to the
 * same DnLinearLayout.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseRecyclerView;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout `dialog_feature_content_calendar_layout`.
 */
public final class DialogFeatureContentCalendarLayoutBinding implements ViewBinding {
  @NonNull
  private final DnLinearLayout rootView_;

  @NonNull
  public final DnImageView ivLeft;

  @NonNull
  public final DnImageView ivRight;

  /**
   * Holds the same object as rootView_, because bind passes the cast root for both constructor
   * arguments, so code may use either this field or getRoot().
   */
  @NonNull
  public final DnLinearLayout rootView;

  @NonNull
  public final BaseRecyclerView rvCalendarMonth;

  @NonNull
  public final DnTextView tvTitle;

  @NonNull
  public final BaseLinearLayout weekHeaderLayout;

  private DialogFeatureContentCalendarLayoutBinding(@NonNull DnLinearLayout rootView_,
      @NonNull DnImageView ivLeft, @NonNull DnImageView ivRight, @NonNull DnLinearLayout rootView,
      @NonNull BaseRecyclerView rvCalendarMonth, @NonNull DnTextView tvTitle,
      @NonNull BaseLinearLayout weekHeaderLayout) {
    this.rootView_ = rootView_;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rootView = rootView;
    this.rvCalendarMonth = rvCalendarMonth;
    this.tvTitle = tvTitle;
    this.weekHeaderLayout = weekHeaderLayout;
  }

  @Override
  @NonNull
  public DnLinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogFeatureContentCalendarLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeatureContentCalendarLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.dialog_feature_content_calendar_layout, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeatureContentCalendarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor while id still holds the
    // id that failed; for example, a missing R.id.iv_right leaves id set to it for the message
    // below.
    missingId: {
      id = R.id.iv_left;
      DnImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      DnImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // This cast runs after the two image lookups, so a root of another type fails with
      // ClassCastException only once both images were found.
      DnLinearLayout rootView_ = (DnLinearLayout) rootView;

      id = R.id.rv_calendar_month;
      BaseRecyclerView rvCalendarMonth = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendarMonth == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DnTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.week_header_layout;
      BaseLinearLayout weekHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekHeaderLayout == null) {
        break missingId;
      }

      return new DialogFeatureContentCalendarLayoutBinding((DnLinearLayout) rootView, ivLeft,
          ivRight, rootView_, rvCalendarMonth, tvTitle, weekHeaderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

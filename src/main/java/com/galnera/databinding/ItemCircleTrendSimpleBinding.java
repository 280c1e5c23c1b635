/*
 * Binds the item_circle_trend_simple layout, a ConstraintLayout root with an avatar image, three
 * text views and a plain view. inflate creates the root and passes it to bind. bind finds the five
 * children by id in field order and builds the binding only if all exist; otherwise it throws with
 * the first missing id. Its id names also appear in the complex item, so both layouts use the same
 * R.id constants for these five views.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseView;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCircleTrendSimpleBinding implements ViewBinding {

  /**
   * Typed as a plain ConstraintLayout, unlike the BaseConstraintLayout root of the complex item,
   * so this layout's root must be a ConstraintLayout or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DnImageView ivAvatar;

  @NonNull
  public final DnTextView tvCircle;

  @NonNull
  public final DnTextView tvDynamic;

  @NonNull
  public final DnTextView tvUsername;

  @NonNull
  public final BaseView viewUserCenter;

  private ItemCircleTrendSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull DnImageView ivAvatar, @NonNull DnTextView tvCircle, @NonNull DnTextView tvDynamic,
      @NonNull DnTextView tvUsername, @NonNull BaseView viewUserCenter) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCircle = tvCircle;
    this.tvDynamic = tvDynamic;
    this.tvUsername = tvUsername;
    this.viewUserCenter = viewUserCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleTrendSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleTrendSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand, so root stays the inflated item and not the parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_circle_trend_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleTrendSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // After a break, id holds the id whose lookup returned null.
    missingId: {
      // A widget of an unrelated class under this id throws ClassCastException on assignment
      // instead of counting as missing.
      id = R.id.iv_avatar;
      DnImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_circle;
      DnTextView tvCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvCircle == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      DnTextView tvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_username;
      DnTextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.view_user_center;
      BaseView viewUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewUserCenter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemCircleTrendSimpleBinding((ConstraintLayout) rootView, ivAvatar, tvCircle,
          tvDynamic, tvUsername, viewUserCenter);
    }
    // For instance, a layout lacking tv_dynamic stops after ivAvatar and tvCircle are found, and
    // the message ends in id/tv_dynamic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

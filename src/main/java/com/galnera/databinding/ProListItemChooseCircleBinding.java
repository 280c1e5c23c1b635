/*
 * Gives typed access to the choose-circle list item: a BaseLinearLayout root holding a picture
 * image and choose and title texts. inflate creates the layout, adds it to the parent only when
 * attachToParent is true, and always ends in bind. bind looks up the three children in order, and
 * the binding is built only when all three exist; otherwise a NullPointerException names the first
 * missing one.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemChooseCircleBinding implements ViewBinding {
  @NonNull
  private final BaseLinearLayout rootView;

  @NonNull
  public final BaseImageView ivPicture;

  @NonNull
  public final DnTextView tvChoose;

  @NonNull
  public final DnTextView tvTitle;

  private ProListItemChooseCircleBinding(@NonNull BaseLinearLayout rootView,
      @NonNull BaseImageView ivPicture, @NonNull DnTextView tvChoose,
      @NonNull DnTextView tvTitle) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvChoose = tvChoose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProListItemChooseCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so the root is detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProListItemChooseCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching; the addView below does that instead, so a true
    // attachToParent requires a parent.
    View root = inflater.inflate(R.layout.pro_list_item_choose_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProListItemChooseCircleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the absent child;
    // e.g. if iv_picture and tv_choose exist but tv_title does not, tv_title is reported.
    missingId: {
      id = R.id.iv_picture;
      BaseImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      DnTextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DnTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a BaseLinearLayout, or a ClassCastException is
      // thrown.
      return new ProListItemChooseCircleBinding((BaseLinearLayout) rootView, ivPicture, tvChoose,
          tvTitle);
    }
    // Only a break reaches this point, and the resource name of the missing id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

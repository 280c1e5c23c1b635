/*
 * Wraps the views of the pro_include_new_user_guide layout, whose root is a BaseFrameLayout, in
 * typed fields. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each required child by id and returns the binding, or throws naming the first id it could not
 * find.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseFrameLayout;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProIncludeNewUserGuideBinding implements ViewBinding {
  @NonNull
  private final BaseFrameLayout rootView;

  @NonNull
  public final BaseImageView ivFork;

  @NonNull
  public final BaseFrameLayout llNewUserGuide;

  @NonNull
  public final BaseTextView tvLearnAbout;

  @NonNull
  public final BaseTextView tvNewUserGuide;

  private ProIncludeNewUserGuideBinding(@NonNull BaseFrameLayout rootView,
      @NonNull BaseImageView ivFork, @NonNull BaseFrameLayout llNewUserGuide,
      @NonNull BaseTextView tvLearnAbout, @NonNull BaseTextView tvNewUserGuide) {
    this.rootView = rootView;
    this.ivFork = ivFork;
    // llNewUserGuide is the same object as rootView, because bind uses the root itself instead of
    // searching for a child.
    this.llNewUserGuide = llNewUserGuide;
    this.tvLearnAbout = tvLearnAbout;
    this.tvNewUserGuide = tvNewUserGuide;
  }

  @Override
  @NonNull
  public BaseFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProIncludeNewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached here, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProIncludeNewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so attaching happens only through addView;
    // attachToParent=true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.pro_include_new_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProIncludeNewUserGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out of the labeled block with id still holding the id that was
    // not found; code after the block runs only on that failure path.
    missingId: {
      id = R.id.iv_fork;
      BaseImageView ivFork = ViewBindings.findChildViewById(rootView, id);
      if (ivFork == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a BaseFrameLayout.
      BaseFrameLayout llNewUserGuide = (BaseFrameLayout) rootView;

      id = R.id.tv_learn_about;
      BaseTextView tvLearnAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnAbout == null) {
        break missingId;
      }

      id = R.id.tv_new_user_guide;
      BaseTextView tvNewUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserGuide == null) {
        break missingId;
      }

      return new ProIncludeNewUserGuideBinding((BaseFrameLayout) rootView, ivFork, llNewUserGuide,
          tvLearnAbout, tvNewUserGuide);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed access to the pro_activity_member layout: a DnConstraintLayout root holding a frame
 * container, back and share images, and a status bar view. Inflation funnels into bind, which
 * resolves the four children one after another and throws at the first absent id.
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
import com.galnera.widget.base.BaseView;
import com.galnera.widget.base.DnConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProActivityMemberBinding implements ViewBinding {
  /**
   * Returned as the DnConstraintLayout subtype by getRoot, narrower than the View return type of
   * ViewBinding.
   */
  @NonNull
  private final DnConstraintLayout rootView;

  @NonNull
  public final BaseFrameLayout flContainer;

  @NonNull
  public final BaseImageView ivBack;

  @NonNull
  public final BaseImageView ivShare;

  @NonNull
  public final BaseView statusBarView;

  private ProActivityMemberBinding(@NonNull DnConstraintLayout rootView,
      @NonNull BaseFrameLayout flContainer, @NonNull BaseImageView ivBack,
      @NonNull BaseImageView ivShare, @NonNull BaseView statusBarView) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may still supply layout params, but attachment is left to the check below.
    View root = inflater.inflate(R.layout.pro_activity_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProActivityMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view's id; a layout lacking iv_share
    // leaves id at R.id.iv_share and skips construction.
    missingId: {
      id = R.id.fl_container;
      BaseFrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      BaseImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      BaseImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      BaseView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // All four children were found; the cast requires a DnConstraintLayout root.
      return new ProActivityMemberBinding((DnConstraintLayout) rootView, flContainer, ivBack,
          ivShare, statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException rather than as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

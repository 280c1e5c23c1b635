/*
 * Holds the progress bar of the light loading state layout. It matches the dark loading binding in
 * fields and steps and differs only in the layout it inflates. Both inflate overloads pass the
 * inflated root to bind. bind finds triangle_loading_view by id, casts the root to DnFrameLayout
 * and builds the holder, or throws a NullPointerException naming that id.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnFrameLayout;
import com.galnera.widget.base.DnProgressBar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProLayoutDialogLoadingStateLoadingLightBinding implements ViewBinding {
  @NonNull
  private final DnFrameLayout rootView;

  @NonNull
  public final DnProgressBar triangleLoadingView;

  private ProLayoutDialogLoadingStateLoadingLightBinding(@NonNull DnFrameLayout rootView,
      @NonNull DnProgressBar triangleLoadingView) {
    this.rootView = rootView;
    this.triangleLoadingView = triangleLoadingView;
  }

  @Override
  @NonNull
  public DnFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProLayoutDialogLoadingStateLoadingLightBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProLayoutDialogLoadingStateLoadingLightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent shape the root's layout
    // params; addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.pro_layout_dialog_loading_state_loading_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProLayoutDialogLoadingStateLoadingLightBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // A missing progress bar breaks to the throw, and the message names triangle_loading_view.
    missingId: {
      id = R.id.triangle_loading_view;
      DnProgressBar triangleLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (triangleLoadingView == null) {
        break missingId;
      }

      // A root of any type other than DnFrameLayout throws ClassCastException at this cast.
      return new ProLayoutDialogLoadingStateLoadingLightBinding((DnFrameLayout) rootView, triangleLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

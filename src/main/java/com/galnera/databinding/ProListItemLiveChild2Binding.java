/*
 * Wraps the pro_list_item_live_child2 layout, exposing only its root. No child views are looked
 * up, so bind just checks for null and casts.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ProListItemLiveChild2Binding implements ViewBinding {
  @NonNull
  private final DnConstraintLayout rootView;

  private ProListItemLiveChild2Binding(@NonNull DnConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProListItemLiveChild2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProListItemLiveChild2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_list_item_live_child2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProListItemLiveChild2Binding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so without this check bind would return a binding whose
    // getRoot is null. Here it fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a DnConstraintLayout fails here with a ClassCastException.
    return new ProListItemLiveChild2Binding((DnConstraintLayout) rootView);
  }
}

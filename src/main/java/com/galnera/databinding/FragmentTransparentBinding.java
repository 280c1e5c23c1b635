/*
 * Wraps the ConstraintLayout root of fragment_transparent. The holder exposes no child views, so
 * bind only checks and casts the root.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnera.R;

public final class FragmentTransparentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentTransparentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root itself is returned; a true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransparentBinding bind(@NonNull View rootView) {
    // Fails at once with the message "rootView" instead of wrapping null; a root that is not a
    // ConstraintLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentTransparentBinding((ConstraintLayout) rootView);
  }
}

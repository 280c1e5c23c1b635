/*
 * Wraps the activity_track_log layout, a bare ConstraintLayout root with no child view fields, as
 * a ViewBinding. Both inflate overloads end in bind; the one-argument form passes a null parent
 * and false, so the root is never attached there.
 */
package com.galnera.devtools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnera.devtools.R;

public final class ActivityTrackLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityTrackLogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_track_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackLogBinding bind(@NonNull View rootView) {
    // The explicit check runs despite the @NonNull annotation, so a null view fails here with the
    // message "rootView" rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityTrackLogBinding((ConstraintLayout) rootView);
  }
}

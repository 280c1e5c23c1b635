/*
 * Binds the include_play_recent_30_days layout, a ConstraintLayout root with a pause image and a
 * play image, to typed fields. inflate builds the tree and hands the root to bind. bind requires
 * iv_pause and then iv_play by id, and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludePlayRecent30DaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DnImageView ivPause;

  @NonNull
  public final DnImageView ivPlay;

  /**
   * Called only from bind, so both image fields are non-null.
   */
  private IncludePlayRecent30DaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull DnImageView ivPause, @NonNull DnImageView ivPlay) {
    this.rootView = rootView;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePlayRecent30DaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, for the caller to add to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePlayRecent30DaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_play_recent_30_days, parent, false);
    // Needs a non-null parent, because the inflate call above never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePlayRecent30DaysBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.iv_pause;
      DnImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_play;
      DnImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // Casts the root without a check, so a different root type throws ClassCastException.
      return new IncludePlayRecent30DaysBinding((ConstraintLayout) rootView, ivPause, ivPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

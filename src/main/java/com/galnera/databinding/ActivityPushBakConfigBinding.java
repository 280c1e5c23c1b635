/*
 * Wraps the activity_push_bak_config layout, a ConstraintLayout root holding three Buttons for
 * channel adjust, create and delete. inflate builds the tree and hands it to bind, which looks up
 * each button by id and constructs the holder once all three exist. A missing button ends in a
 * NullPointerException with its resource name.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPushBakConfigBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button channelAdjust;

  @NonNull
  public final Button channelCreate;

  @NonNull
  public final Button channelDelete;

  private ActivityPushBakConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button channelAdjust, @NonNull Button channelCreate,
      @NonNull Button channelDelete) {
    this.rootView = rootView;
    this.channelAdjust = channelAdjust;
    this.channelCreate = channelCreate;
    this.channelDelete = channelDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushBakConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushBakConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the following addView does so on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_push_bak_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushBakConfigBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Buttons are found in adjust, create, delete order; e.g. if channel_create is missing,
      // channel_delete is never searched and id stays R.id.channel_create.
      id = R.id.channel_adjust;
      Button channelAdjust = (Button) ViewBindings.findChildViewById(rootView, id);
      if (channelAdjust == null) {
        break missingId;
      }

      id = R.id.channel_create;
      Button channelCreate = (Button) ViewBindings.findChildViewById(rootView, id);
      if (channelCreate == null) {
        break missingId;
      }

      id = R.id.channel_delete;
      Button channelDelete = (Button) ViewBindings.findChildViewById(rootView, id);
      if (channelDelete == null) {
        break missingId;
      }

      // Here the root is cast to ConstraintLayout rather than DnLinearLayout, so the layout's
      // outer element must be one.
      return new ActivityPushBakConfigBinding((ConstraintLayout) rootView, channelAdjust,
          channelCreate, channelDelete);
    }
    // id is the failed lookup, converted to its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

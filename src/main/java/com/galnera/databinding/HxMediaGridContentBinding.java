/*
 * Binds the hx_media_grid_content layout to a CheckView, two image views and a duration text view,
 * with the views inflated straight into a parent the caller supplies. Unlike the other bindings
 * here it has one inflate overload. That overload requires a parent and binds the parent itself,
 * so getRoot returns that parent.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.matisse.CheckView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HxMediaGridContentBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view was passed to bind, with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final ImageView mediaThumbnail;

  @NonNull
  public final TextView videoDuration;

  private HxMediaGridContentBinding(@NonNull View rootView, @NonNull CheckView checkView,
      @NonNull ImageView gif, @NonNull ImageView mediaThumbnail, @NonNull TextView videoDuration) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.gif = gif;
    this.mediaThumbnail = mediaThumbnail;
    this.videoDuration = videoDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HxMediaGridContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime, so a null parent fails here with the
    // message parent.
    if (parent == null) {
        throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the next line searches
    // for the children under parent.
    inflater.inflate(R.layout.hx_media_grid_content, parent);
    return bind(parent);
  }

  @NonNull
  public static HxMediaGridContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // A break leaves id set to the first missing view in the order check_view, gif,
    // media_thumbnail, video_duration.
    missingId: {
      id = R.id.check_view;
      CheckView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.gif;
      ImageView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.media_thumbnail;
      ImageView mediaThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (mediaThumbnail == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      return new HxMediaGridContentBinding(rootView, checkView, gif, mediaThumbnail,
          videoDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

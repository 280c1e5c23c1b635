/*
 * Gives typed access to the views of the article264 list item: a DnConstraintLayout root with an
 * image, an audio player control and two text views. inflate creates the layout, optionally adds
 * it to a parent, then always passes the root to bind. bind resolves the four children in
 * declaration order and either builds the binding with all of them or throws for the first one it
 * cannot find, so every field of a returned binding is set.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.pro.widget.audio.AudioPlayerControlView;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemArticle264Binding implements ViewBinding {
  @NonNull
  private final DnConstraintLayout rootView;

  @NonNull
  public final BaseImageView ivImage;

  @NonNull
  public final AudioPlayerControlView playView;

  @NonNull
  public final DnTextView tvColumnName;

  @NonNull
  public final DnTextView tvTitle;

  private ProListItemArticle264Binding(@NonNull DnConstraintLayout rootView,
      @NonNull BaseImageView ivImage, @NonNull AudioPlayerControlView playView,
      @NonNull DnTextView tvColumnName, @NonNull DnTextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.playView = playView;
    this.tvColumnName = tvColumnName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProListItemArticle264Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProListItemArticle264Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent is used only for layout params, and addView below
    // attaches when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.pro_list_item_article264, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProListItemArticle264Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so breaking out at any check leaves id pointing at the
    // absent view for the message below.
    missingId: {
      id = R.id.iv_image;
      BaseImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The assignment casts the found view to AudioPlayerControlView, so a view with this id but
      // another class fails with ClassCastException, not with the missing-view message.
      id = R.id.play_view;
      AudioPlayerControlView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.tv_column_name;
      DnTextView tvColumnName = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DnTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is not looked up; it is cast, so the layout's top element must be a
      // DnConstraintLayout.
      return new ProListItemArticle264Binding((DnConstraintLayout) rootView, ivImage, playView,
          tvColumnName, tvTitle);
    }
    // Reached only through a break; e.g. when only tv_title is missing, id is R.id.tv_title and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

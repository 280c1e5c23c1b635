/*
 * Binds the article list item layout, whose DnConstraintLayout root holds an image, an
 * AudioPlayerControlView and column and title texts, to public final fields. Callers use an
 * inflate overload to create and optionally attach the view, or call bind on an existing root.
 * bind checks the four children one after another and stops at the first absent one with a
 * NullPointerException naming it, so a returned binding never holds a null view.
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

public final class ProListItemArticleBinding implements ViewBinding {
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

  private ProListItemArticleBinding(@NonNull DnConstraintLayout rootView,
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
  public static ProListItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params for the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProListItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so bind sees the same root whether or not it was
    // attached; a true flag with a null parent cannot be handled.
    View root = inflater.inflate(R.layout.pro_list_item_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProListItemArticleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one shared failure path: any failed lookup breaks out with id
    // holding the id that was not found.
    missingId: {
      id = R.id.iv_image;
      BaseImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.play_view;
      AudioPlayerControlView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // The ids are checked in this order, so when several views are missing only the first, e.g.
      // tv_column_name before tv_title, is reported.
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

      // Casting the root requires the layout's top element to be a DnConstraintLayout.
      return new ProListItemArticleBinding((DnConstraintLayout) rootView, ivImage, playView,
          tvColumnName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

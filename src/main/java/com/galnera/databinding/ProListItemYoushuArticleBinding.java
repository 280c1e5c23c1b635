/*
 * Binds the pro_list_item_youshu_article layout to typed fields: the DnConstraintLayout root, an
 * image, an AudioPlayerControlView and two text views. Callers can inflate through either inflate
 * method or hand an existing view to bind. Both paths end in bind, which finds each child by ID
 * and builds the binding only if none is missing.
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

public final class ProListItemYoushuArticleBinding implements ViewBinding {
  @NonNull
  private final DnConstraintLayout rootView;

  @NonNull
  public final BaseImageView ivImage;

  /**
   * A view found under play_view that is not an AudioPlayerControlView throws ClassCastException
   * at its assignment in bind.
   */
  @NonNull
  public final AudioPlayerControlView playView;

  @NonNull
  public final DnTextView tvColumnName;

  @NonNull
  public final DnTextView tvTitle;

  private ProListItemYoushuArticleBinding(@NonNull DnConstraintLayout rootView,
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
  public static ProListItemYoushuArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent that is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProListItemYoushuArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attaching is left to the addView call below, which requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pro_list_item_youshu_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProListItemYoushuArticleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block and is reported by ID.
    int id;
    // Checks iv_image first, then play_view, tv_column_name and tv_title. A missing image is
    // reported even if the title is also absent.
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

      // The root is cast to DnConstraintLayout here, so a root of another type throws
      // ClassCastException.
      return new ProListItemYoushuArticleBinding((DnConstraintLayout) rootView, ivImage, playView,
          tvColumnName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

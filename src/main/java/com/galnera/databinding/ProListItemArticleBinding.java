package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.pro.widget.audio.AudioPlayerControlView;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnTextView;

import k0.c_2;
import k0.d_2;

/**
 * Views of pro_list_item_article. All four children are required; a binding is never built with
 * any of them null.
 */
public final class ProListItemArticleBinding implements c_2 {
  @m0_2
  private final DnConstraintLayout rootView;

  @m0_2
  public final BaseImageView ivImage;

  @m0_2
  public final AudioPlayerControlView playView;

  @m0_2
  public final DnTextView tvColumnName;

  @m0_2
  public final DnTextView tvTitle;

  private ProListItemArticleBinding(@m0_2 DnConstraintLayout rootView,
      @m0_2 BaseImageView ivImage, @m0_2 AudioPlayerControlView playView,
      @m0_2 DnTextView tvColumnName, @m0_2 DnTextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.playView = playView;
    this.tvColumnName = tvColumnName;
    this.tvTitle = tvTitle;
  }

  @Override
  @m0_2
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ProListItemArticleBinding inflate(@m0_2 LayoutInflater inflater) {
    // Detached inflate: with no parent, no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ProListItemArticleBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_list_item_article, parent, false);
    // attachToParent with a null parent throws here, after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ProListItemArticleBinding bind(@m0_2 View rootView) {
    // Holds the id of the lookup in progress so the exception below can name it.
    int id;
    missingId: {
      id = R.id.iv_image;
      BaseImageView ivImage = d_2.a(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.play_view;
      AudioPlayerControlView playView = d_2.a(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.tv_column_name;
      DnTextView tvColumnName = d_2.a(rootView, id);
      if (tvColumnName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DnTextView tvTitle = d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ProListItemArticleBinding((DnConstraintLayout) rootView, ivImage, playView,
          tvColumnName, tvTitle);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

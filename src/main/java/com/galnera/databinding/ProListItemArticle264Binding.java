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
 * Views of pro_list_item_article264: the same four children and root type as
 * ProListItemArticleBinding, each required.
 */
public final class ProListItemArticle264Binding implements c_2 {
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

  private ProListItemArticle264Binding(@m0_2 DnConstraintLayout rootView,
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
  public static ProListItemArticle264Binding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ProListItemArticle264Binding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root the parent's layout params while
    // leaving the single addView below in control.
    View root = inflater.inflate(R.layout.pro_list_item_article264, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ProListItemArticle264Binding bind(@m0_2 View rootView) {
    int id;
    missingId: {
      // Check order sets which id is named on failure: iv_image, play_view, tv_column_name,
      // tv_title.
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

      // The root cast throws ClassCastException rather than the missing-view error if the layout
      // root is not a DnConstraintLayout.
      return new ProListItemArticle264Binding((DnConstraintLayout) rootView, ivImage, playView,
          tvColumnName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.DnTextView;

import k0.c_2;
import k0.d_2;

/**
 * Views of pro_list_item_choose_circle: a picture, a choose label and a title under a
 * BaseLinearLayout root.
 */
public final class ProListItemChooseCircleBinding implements c_2 {
  @m0_2
  private final BaseLinearLayout rootView;

  @m0_2
  public final BaseImageView ivPicture;

  @m0_2
  public final DnTextView tvChoose;

  @m0_2
  public final DnTextView tvTitle;

  private ProListItemChooseCircleBinding(@m0_2 BaseLinearLayout rootView,
      @m0_2 BaseImageView ivPicture, @m0_2 DnTextView tvChoose,
      @m0_2 DnTextView tvTitle) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvChoose = tvChoose;
    this.tvTitle = tvTitle;
  }

  @Override
  @m0_2
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ProListItemChooseCircleBinding inflate(@m0_2 LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no attach.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ProListItemChooseCircleBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_list_item_choose_circle, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ProListItemChooseCircleBinding bind(@m0_2 View rootView) {
    int id;
    // Breaking out of this block skips construction; control falls to the throw with id still set
    // to the failed lookup.
    missingId: {
      id = R.id.iv_picture;
      BaseImageView ivPicture = d_2.a(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      DnTextView tvChoose = d_2.a(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DnTextView tvTitle = d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ProListItemChooseCircleBinding((BaseLinearLayout) rootView, ivPicture, tvChoose,
          tvTitle);
    }
    // Any missing child surfaces as a NullPointerException carrying the resource name, not the raw
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

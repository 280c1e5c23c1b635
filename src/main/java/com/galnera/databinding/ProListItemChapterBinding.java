package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseTextView;

import k0.c_2;
import k0.d_2;

/**
 * Views of pro_list_item_chapter; the root must be a BaseLinearLayout for the cast in bind to
 * succeed.
 */
public final class ProListItemChapterBinding implements c_2 {
  @m0_2
  private final BaseLinearLayout rootView;

  @m0_2
  public final BaseTextView tvStart;

  @m0_2
  public final BaseTextView tvTitle;

  private ProListItemChapterBinding(@m0_2 BaseLinearLayout rootView,
      @m0_2 BaseTextView tvStart, @m0_2 BaseTextView tvTitle) {
    this.rootView = rootView;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @m0_2
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ProListItemChapterBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ProListItemChapterBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching waits for the check
    // below.
    View root = inflater.inflate(R.layout.pro_list_item_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ProListItemChapterBinding bind(@m0_2 View rootView) {
    int id;
    // Two required children, checked tv_start first; whichever is null first is named in the
    // exception.
    missingId: {
      id = R.id.tv_start;
      BaseTextView tvStart = d_2.a(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ProListItemChapterBinding((BaseLinearLayout) rootView, tvStart, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

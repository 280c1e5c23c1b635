package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseRelativeLayout;
import com.galnera.widget.base.BaseTextView;

import k0.c_2;
import k0.d_2;

/**
 * A view binding class for the layout `dialog_youshu_question_summary`.
 */
public final class DialogYoushuQuestionSummaryBinding implements c_2 {
  @m0_2
  private final BaseRelativeLayout rootView;

  @m0_2
  public final BaseImageView ivClose;

  @m0_2
  public final BaseTextView tvCircleName;

  @m0_2
  public final BaseTextView tvCircleSummary;

  private DialogYoushuQuestionSummaryBinding(@m0_2 BaseRelativeLayout rootView,
      @m0_2 BaseImageView ivClose, @m0_2 BaseTextView tvCircleName,
      @m0_2 BaseTextView tvCircleSummary) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCircleName = tvCircleName;
    this.tvCircleSummary = tvCircleSummary;
  }

  @Override
  @m0_2
  public BaseRelativeLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static DialogYoushuQuestionSummaryBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DialogYoushuQuestionSummaryBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and adding is done by hand below. A true flag with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_youshu_question_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DialogYoushuQuestionSummaryBinding bind(@m0_2 View rootView) {
    int id;
    // When a view is missing, the block is left with id set to that view's ID. The code below
    // turns it into a NullPointerException carrying the resource name.
    missingId: {
      id = R.id.iv_close;
      BaseImageView ivClose = d_2.a(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_circle_name;
      BaseTextView tvCircleName = d_2.a(rootView, id);
      if (tvCircleName == null) {
        break missingId;
      }

      id = R.id.tv_circle_summary;
      BaseTextView tvCircleSummary = d_2.a(rootView, id);
      if (tvCircleSummary == null) {
        break missingId;
      }

      // The cast happens only after all three views are found. A root of another type throws
      // ClassCastException.
      return new DialogYoushuQuestionSummaryBinding((BaseRelativeLayout) rootView, ivClose,
          tvCircleName, tvCircleSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.DnTextView;

import k0.c_2;
import k0.d_2;

/**
 * Views of pro_list_item_answer_child; the root must be a BaseConstraintLayout or bind throws
 * ClassCastException.
 */
public final class ProListItemAnswerChildBinding implements c_2 {
  @m0_2
  private final BaseConstraintLayout rootView;

  @m0_2
  public final DnTextView tvQuestion;

  @m0_2
  public final DnTextView tvTime;

  private ProListItemAnswerChildBinding(@m0_2 BaseConstraintLayout rootView,
      @m0_2 DnTextView tvQuestion, @m0_2 DnTextView tvTime) {
    this.rootView = rootView;
    this.tvQuestion = tvQuestion;
    this.tvTime = tvTime;
  }

  @Override
  @m0_2
  public BaseConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ProListItemAnswerChildBinding inflate(@m0_2 LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ProListItemAnswerChildBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_list_item_answer_child, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ProListItemAnswerChildBinding bind(@m0_2 View rootView) {
    int id;
    // Lookups run in field order, tv_question then tv_time; the first null one is the id reported.
    missingId: {
      id = R.id.tv_question;
      DnTextView tvQuestion = d_2.a(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_time;
      DnTextView tvTime = d_2.a(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ProListItemAnswerChildBinding((BaseConstraintLayout) rootView, tvQuestion, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

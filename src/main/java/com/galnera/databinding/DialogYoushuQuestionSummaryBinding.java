/*
 * Gives typed access to the question summary dialog layout: a close image and two text views under
 * a relative-layout root. bind resolves the three children in order and throws naming the first
 * absent one, while the inflate overloads create the tree and feed it to bind.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseRelativeLayout;
import com.galnera.widget.base.BaseTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout `dialog_youshu_question_summary`.
 */
public final class DialogYoushuQuestionSummaryBinding implements ViewBinding {
  @NonNull
  private final BaseRelativeLayout rootView;

  @NonNull
  public final BaseImageView ivClose;

  @NonNull
  public final BaseTextView tvCircleName;

  @NonNull
  public final BaseTextView tvCircleSummary;

  private DialogYoushuQuestionSummaryBinding(@NonNull BaseRelativeLayout rootView,
      @NonNull BaseImageView ivClose, @NonNull BaseTextView tvCircleName,
      @NonNull BaseTextView tvCircleSummary) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCircleName = tvCircleName;
    this.tvCircleSummary = tvCircleSummary;
  }

  @Override
  @NonNull
  public BaseRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYoushuQuestionSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYoushuQuestionSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to the parent only on request; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_youshu_question_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYoushuQuestionSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it holding the missing child's id; if
    // tv_circle_name is absent, ivClose has already been found and the error names tv_circle_name.
    missingId: {
      id = R.id.iv_close;
      BaseImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_circle_name;
      BaseTextView tvCircleName = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleName == null) {
        break missingId;
      }

      id = R.id.tv_circle_summary;
      BaseTextView tvCircleSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleSummary == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a layout whose root is not a BaseRelativeLayout
      // throws ClassCastException here.
      return new DialogYoushuQuestionSummaryBinding((BaseRelativeLayout) rootView, ivClose,
          tvCircleName, tvCircleSummary);
    }
    // Only reached through break, converting id to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

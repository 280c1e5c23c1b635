/*
 * Binds the answer child list item, a BaseConstraintLayout root holding a question text and a time
 * text, to typed fields. The inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each child in a fixed order and, if any is absent, throws with that child's resource
 * name instead of returning a partly filled binding.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemAnswerChildBinding implements ViewBinding {
  @NonNull
  private final BaseConstraintLayout rootView;

  @NonNull
  public final DnTextView tvQuestion;

  @NonNull
  public final DnTextView tvTime;

  private ProListItemAnswerChildBinding(@NonNull BaseConstraintLayout rootView,
      @NonNull DnTextView tvQuestion, @NonNull DnTextView tvTime) {
    this.rootView = rootView;
    this.tvQuestion = tvQuestion;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public BaseConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProListItemAnswerChildBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProListItemAnswerChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than by the inflater, so the view is
    // attached before bind runs on it.
    View root = inflater.inflate(R.layout.pro_list_item_answer_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProListItemAnswerChildBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the return and reaches the error path with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.tv_question;
      DnTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_time;
      DnTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a BaseConstraintLayout, otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ProListItemAnswerChildBinding((BaseConstraintLayout) rootView, tvQuestion, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

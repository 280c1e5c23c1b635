/*
 * Wraps a layout whose root is a single DnTextView with no child views, so binding needs no id
 * lookups. inflate builds the view, adds it to the parent when asked, and hands it to bind, which
 * checks for null and casts.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;

public final class ProItemQuestionAnswerMoreBinding implements ViewBinding {
  @NonNull
  private final DnTextView rootView;

  private ProItemQuestionAnswerMoreBinding(@NonNull DnTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DnTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProItemQuestionAnswerMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProItemQuestionAnswerMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_item_question_answer_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProItemQuestionAnswerMoreBinding bind(@NonNull View rootView) {
    // The check runs despite the annotation, so a null root fails with a NullPointerException
    // whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a DnTextView throws ClassCastException.
    return new ProItemQuestionAnswerMoreBinding((DnTextView) rootView);
  }
}

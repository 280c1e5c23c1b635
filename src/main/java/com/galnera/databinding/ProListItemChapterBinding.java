/*
 * Binds the chapter list item, a BaseLinearLayout root with a start text and a title text, to
 * typed fields. The inflate overloads inflate the layout and pass its root to bind. bind resolves
 * both children by id and throws, naming the absent view, if either one is not found.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemChapterBinding implements ViewBinding {
  @NonNull
  private final BaseLinearLayout rootView;

  @NonNull
  public final BaseTextView tvStart;

  @NonNull
  public final BaseTextView tvTitle;

  private ProListItemChapterBinding(@NonNull BaseLinearLayout rootView,
      @NonNull BaseTextView tvStart, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProListItemChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProListItemChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows the parent's layout params; the addView below performs the
    // attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.pro_list_item_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProListItemChapterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the id of the view that is
    // missing, e.g. R.id.tv_start if the first lookup fails.
    missingId: {
      id = R.id.tv_start;
      BaseTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a BaseLinearLayout for this cast to succeed.
      return new ProListItemChapterBinding((BaseLinearLayout) rootView, tvStart, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated answer list item, a ConstraintLayout root with three DnTextView children, so
 * callers reach those views through final fields instead of repeated lookups. Both inflate
 * overloads end in bind, and bind can also be called on a view inflated elsewhere. Construction
 * only ever happens in bind, after every child has been found.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DnTextView tvLabel;

  @NonNull
  public final DnTextView tvRelatedCompanies;

  @NonNull
  public final DnTextView tvTitle;

  private ProListItemAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DnTextView tvLabel, @NonNull DnTextView tvRelatedCompanies,
      @NonNull DnTextView tvTitle) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvRelatedCompanies = tvRelatedCompanies;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProListItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProListItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so its layout params apply to the root, and
    // attaching is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.pro_list_item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProListItemAnswerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the first missing view; e.g.
    // if tv_label is found but tv_related_companies is not, the message reports
    // tv_related_companies.
    missingId: {
      id = R.id.tv_label;
      DnTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_related_companies;
      DnTextView tvRelatedCompanies = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedCompanies == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DnTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ProListItemAnswerBinding((ConstraintLayout) rootView, tvLabel,
          tvRelatedCompanies, tvTitle);
    }
    // Turns the numeric id into its resource name so the failure message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

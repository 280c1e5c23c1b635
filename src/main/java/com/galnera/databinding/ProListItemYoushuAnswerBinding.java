/*
 * Gives typed access to the pro_list_item_youshu_answer layout: its DnConstraintLayout root and
 * three text views. inflate creates the views and hands the root to bind. bind resolves each child
 * by ID and either returns a complete binding or throws, naming the first absent view.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemYoushuAnswerBinding implements ViewBinding {
  @NonNull
  private final DnConstraintLayout rootView;

  @NonNull
  public final DnTextView tvLabel;

  @NonNull
  public final DnTextView tvRelatedCompanies;

  @NonNull
  public final DnTextView tvTitle;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private ProListItemYoushuAnswerBinding(@NonNull DnConstraintLayout rootView,
      @NonNull DnTextView tvLabel, @NonNull DnTextView tvRelatedCompanies,
      @NonNull DnTextView tvTitle) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvRelatedCompanies = tvRelatedCompanies;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProListItemYoushuAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProListItemYoushuAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attaching happens through parent.addView
    // only when the flag is set, so parent must be non-null then.
    View root = inflater.inflate(R.layout.pro_list_item_youshu_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProListItemYoushuAnswerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block and is reported by ID.
    int id;
    // The three lookups run in the order label, related companies, title. A layout lacking both
    // tv_related_companies and tv_title reports tv_related_companies.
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

      return new ProListItemYoushuAnswerBinding((DnConstraintLayout) rootView, tvLabel,
          tvRelatedCompanies, tvTitle);
    }
    // Only reached through a break, so id holds the failing lookup's ID when its resource name is
    // built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the pro_aggretation_company_list_dialog layout in a holder with eight required child
 * views: a close image, a multi-state container, a recycler list and five text views. inflate
 * produces the detached tree, adds it to a parent if asked, and calls bind. bind searches for each
 * child by id in a fixed order and keeps the current id in a shared local, so the failure path can
 * report it. The holder is built only when all eight lookups succeed. The first absent view ends
 * binding with a NullPointerException carrying its resource name.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnera.R;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseMultiStateLayout;
import com.galnera.widget.base.BaseRecyclerView;
import com.galnera.widget.base.BaseTextView;

/**
 * Every public field is final and set once in the private constructor, so a holder always refers
 * to views of one tree. Binding a different tree needs a new holder from bind or inflate.
 */
public final class ProAggretationCompanyListDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseImageView ivClose;

  @NonNull
  public final BaseMultiStateLayout multiStateLayout;

  @NonNull
  public final BaseRecyclerView recyclerView;

  @NonNull
  public final BaseTextView tvAddOptional;

  @NonNull
  public final BaseTextView tvCompanyName;

  @NonNull
  public final BaseTextView tvQuoteChange;

  @NonNull
  public final BaseTextView tvRelatedCompanies;

  @NonNull
  public final BaseTextView tvView;

  private ProAggretationCompanyListDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseImageView ivClose, @NonNull BaseMultiStateLayout multiStateLayout,
      @NonNull BaseRecyclerView recyclerView, @NonNull BaseTextView tvAddOptional,
      @NonNull BaseTextView tvCompanyName, @NonNull BaseTextView tvQuoteChange,
      @NonNull BaseTextView tvRelatedCompanies, @NonNull BaseTextView tvView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.multiStateLayout = multiStateLayout;
    this.recyclerView = recyclerView;
    this.tvAddOptional = tvAddOptional;
    this.tvCompanyName = tvCompanyName;
    this.tvQuoteChange = tvQuoteChange;
    this.tvRelatedCompanies = tvRelatedCompanies;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProAggretationCompanyListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProAggretationCompanyListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is not attached yet. Attaching happens only
    // through the addView call below.
    View root = inflater.inflate(R.layout.pro_aggretation_company_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProAggretationCompanyListDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The order of these eight checks decides which id is reported when several views are
      // missing. The earliest one in this sequence wins.
      id = R.id.iv_close;
      BaseImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.multi_state_layout;
      BaseMultiStateLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_add_optional;
      BaseTextView tvAddOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOptional == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      BaseTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_quote_change;
      BaseTextView tvQuoteChange = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteChange == null) {
        break missingId;
      }

      id = R.id.tv_related_companies;
      BaseTextView tvRelatedCompanies = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedCompanies == null) {
        break missingId;
      }

      id = R.id.tv_view;
      BaseTextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight children are found. A root of
      // another type therefore fails here, with ClassCastException.
      return new ProAggretationCompanyListDialogBinding((ConstraintLayout) rootView, ivClose, multiStateLayout, recyclerView, tvAddOptional, tvCompanyName, tvQuoteChange, tvRelatedCompanies, tvView);
    }
    // id still holds the value from the failing step, because each break happens right after its
    // own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

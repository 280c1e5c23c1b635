/*
 * Binds the companies list item, a DnConstraintLayout root with an optional-mark image, four text
 * views for company name, market type, quote change and stock code, and a spacer BaseView. Callers
 * get an instance from an inflate overload, which may attach the root to a parent before passing
 * it to bind, or by calling bind on a root they already hold. bind looks up all six children in a
 * fixed order and returns a binding only when every one is found; the first absent id is named in
 * the thrown NullPointerException.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemCompaniesBinding implements ViewBinding {
  @NonNull
  private final DnConstraintLayout rootView;

  @NonNull
  public final DnImageView ivOptional;

  @NonNull
  public final DnTextView tvCompanyName;

  @NonNull
  public final DnTextView tvMarketType;

  @NonNull
  public final DnTextView tvQuoteChange;

  @NonNull
  public final DnTextView tvStockCode;

  @NonNull
  public final BaseView viewSpace;

  private ProListItemCompaniesBinding(@NonNull DnConstraintLayout rootView,
      @NonNull DnImageView ivOptional, @NonNull DnTextView tvCompanyName,
      @NonNull DnTextView tvMarketType, @NonNull DnTextView tvQuoteChange,
      @NonNull DnTextView tvStockCode, @NonNull BaseView viewSpace) {
    this.rootView = rootView;
    this.ivOptional = ivOptional;
    this.tvCompanyName = tvCompanyName;
    this.tvMarketType = tvMarketType;
    this.tvQuoteChange = tvQuoteChange;
    this.tvStockCode = tvStockCode;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProListItemCompaniesBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload inflates with no parent, so the root is not attached and gets
    // no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProListItemCompaniesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent only provides layout params, and the addView
    // below, which needs a non-null parent, attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.pro_list_item_companies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProListItemCompaniesBinding bind(@NonNull View rootView) {
    int id;
    // All six lookups share one failure path: each sets id first and breaks on null, so the
    // exception reports the first missing view in this order.
    missingId: {
      id = R.id.iv_optional;
      DnImageView ivOptional = ViewBindings.findChildViewById(rootView, id);
      if (ivOptional == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      DnTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_market_type;
      DnTextView tvMarketType = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketType == null) {
        break missingId;
      }

      // If tv_company_name and tv_market_type are found but tv_quote_change is not, the break
      // happens here with id holding R.id.tv_quote_change, and the later ids are never checked.
      id = R.id.tv_quote_change;
      DnTextView tvQuoteChange = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteChange == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      DnTextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.view_space;
      // The assignment casts the found view to BaseView, so a view_space of some other class fails
      // with ClassCastException rather than the missing-view message.
      BaseView viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top element must be a
      // DnConstraintLayout.
      return new ProListItemCompaniesBinding((DnConstraintLayout) rootView, ivOptional,
          tvCompanyName, tvMarketType, tvQuoteChange, tvStockCode, viewSpace);
    }
    // Reached only through a break, where the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.BaseView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnTextView;

import k0.c_2;
import k0.d_2;

/**
 * Views of pro_list_item_companies: six required children under a DnConstraintLayout root.
 */
public final class ProListItemCompaniesBinding implements c_2 {
  @m0_2
  private final DnConstraintLayout rootView;

  @m0_2
  public final DnImageView ivOptional;

  @m0_2
  public final DnTextView tvCompanyName;

  @m0_2
  public final DnTextView tvMarketType;

  @m0_2
  public final DnTextView tvQuoteChange;

  @m0_2
  public final DnTextView tvStockCode;

  /**
   * The image and this spacer are required like the text fields; bind fails if either is absent.
   */
  @m0_2
  public final BaseView viewSpace;

  private ProListItemCompaniesBinding(@m0_2 DnConstraintLayout rootView,
      @m0_2 DnImageView ivOptional, @m0_2 DnTextView tvCompanyName,
      @m0_2 DnTextView tvMarketType, @m0_2 DnTextView tvQuoteChange,
      @m0_2 DnTextView tvStockCode, @m0_2 BaseView viewSpace) {
    this.rootView = rootView;
    this.ivOptional = ivOptional;
    this.tvCompanyName = tvCompanyName;
    this.tvMarketType = tvMarketType;
    this.tvQuoteChange = tvQuoteChange;
    this.tvStockCode = tvStockCode;
    this.viewSpace = viewSpace;
  }

  @Override
  @m0_2
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ProListItemCompaniesBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ProListItemCompaniesBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_list_item_companies, parent, false);
    // Only with attachToParent true; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ProListItemCompaniesBinding bind(@m0_2 View rootView) {
    int id;
    // Six lookups in field order; the first to come back null stops the rest and its id is
    // reported.
    missingId: {
      id = R.id.iv_optional;
      DnImageView ivOptional = d_2.a(rootView, id);
      if (ivOptional == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      DnTextView tvCompanyName = d_2.a(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_market_type;
      DnTextView tvMarketType = d_2.a(rootView, id);
      if (tvMarketType == null) {
        break missingId;
      }

      id = R.id.tv_quote_change;
      DnTextView tvQuoteChange = d_2.a(rootView, id);
      if (tvQuoteChange == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      DnTextView tvStockCode = d_2.a(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      // Last check; only when all six are present is the binding built.
      id = R.id.view_space;
      BaseView viewSpace = d_2.a(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a DnConstraintLayout.
      return new ProListItemCompaniesBinding((DnConstraintLayout) rootView, ivOptional,
          tvCompanyName, tvMarketType, tvQuoteChange, tvStockCode, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

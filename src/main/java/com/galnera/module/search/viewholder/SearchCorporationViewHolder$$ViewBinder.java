/*
 * Finds the five required views of a company search row by id, casts each to the type of its
 * SearchCorporationViewHolder field and assigns it, while unbind nulls those same five fields.
 */
package com.galnera.module.search.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.base.DnView;

public class SearchCorporationViewHolder$$ViewBinder<T extends SearchCorporationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field when its id is missing, so after bind all
    // five fields hold views.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.tv_market, "field 'mMarketTv'");
    target.mMarketTv = finder.castView(view, R.id.tv_market, "field 'mMarketTv'");
    view = finder.findRequiredView(source, R.id.tv_stock_code, "field 'mStockCodeTv'");
    target.mStockCodeTv = finder.castView(view, R.id.tv_stock_code, "field 'mStockCodeTv'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.tv_price, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mLineView'");
    target.mLineView = finder.castView(view, R.id.view_line, "field 'mLineView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder must not access these views.
    target.mNameTv = null;
    target.mMarketTv = null;
    target.mStockCodeTv = null;
    target.mPriceTv = null;
    target.mLineView = null;
  }
}

/*
 * Binds ProSearchStockViewHolder's four view fields by looking up each id in the source view, and
 * clears them again on unbind. findRequiredView fails with an error naming the field when an id is
 * missing, so the row layout must contain all four views.
 */
package com.galnera.pro.module.main.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProSearchStockViewHolder$$ViewBinder<T extends ProSearchStockViewHolder> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyNameTv'");
    target.mCompanyNameTv = finder.castView(view, R.id.tv_company_name, "field 'mCompanyNameTv'");
    view = finder.findRequiredView(source, R.id.tv_market_type, "field 'mMarketTypeTv'");
    target.mMarketTypeTv = finder.castView(view, R.id.tv_market_type, "field 'mMarketTypeTv'");
    view = finder.findRequiredView(source, R.id.tv_stock_code, "field 'mStockCodeTv'");
    target.mStockCodeTv = finder.castView(view, R.id.tv_stock_code, "field 'mStockCodeTv'");
    view = finder.findRequiredView(source, R.id.iv_add_stock, "field 'mAddStockIv'");
    target.mAddStockIv = finder.castView(view, R.id.iv_add_stock, "field 'mAddStockIv'");
  }

  public void unbind(T target) {
    // Drops the view references so the holder no longer keeps the row's views.
    target.mCompanyNameTv = null;
    target.mMarketTypeTv = null;
    target.mStockCodeTv = null;
    target.mAddStockIv = null;
  }
}

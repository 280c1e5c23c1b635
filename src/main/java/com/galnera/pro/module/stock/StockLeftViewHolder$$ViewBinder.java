/*
 * Fills the three TextView fields of StockLeftViewHolder from a row's layout and nulls them on
 * unbind.
 */
package com.galnera.pro.module.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class StockLeftViewHolder$$ViewBinder<T extends StockLeftViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent and castView fails when the view is not a
        // TextView, each error naming the field in the quoted text.
        target.mCompanyNameTv = finder.castView((View) finder
                .findRequiredView(source, R.id.tv_company_name, "field 'mCompanyNameTv'"), R.id.tv_company_name, "field 'mCompanyNameTv'");
        target.mMarketTypeTv = finder.castView((View) finder
                .findRequiredView(source, R.id.tv_market_type, "field 'mMarketTypeTv'"), R.id.tv_market_type, "field 'mMarketTypeTv'");
        target.mStockCodeTv = finder.castView((View) finder
                .findRequiredView(source, R.id.tv_stock_code, "field 'mStockCodeTv'"), R.id.tv_stock_code, "field 'mStockCodeTv'");
    }

    /**
     * Nulling the fields releases the row's views once the holder is unbound.
     */
    @Override
    public void unbind(T target) {
        target.mCompanyNameTv = null;
        target.mMarketTypeTv = null;
        target.mStockCodeTv = null;
    }
}

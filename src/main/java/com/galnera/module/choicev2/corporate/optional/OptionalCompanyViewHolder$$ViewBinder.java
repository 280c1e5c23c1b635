/*
 * Connects the five text views of an optional-company row to the holder's fields and releases them
 * again. bind fills the fields that setData writes to, and unbind clears them.
 */
package com.galnera.module.choicev2.corporate.optional;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class OptionalCompanyViewHolder$$ViewBinder<T extends OptionalCompanyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent from the
        // row layout, so every id here must exist in it.
        view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyNameTv'");
        target.mCompanyNameTv = finder.castView(view, R.id.tv_company_name, "field 'mCompanyNameTv'");
        view = finder.findRequiredView(source, R.id.tv_market, "field 'mMarketTv'");
        target.mMarketTv = finder.castView(view, R.id.tv_market, "field 'mMarketTv'");
        view = finder.findRequiredView(source, R.id.tv_stock_code, "field 'mStockCodeTv'");
        target.mStockCodeTv = finder.castView(view, R.id.tv_stock_code, "field 'mStockCodeTv'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mPriceTv'");
        target.mPriceTv = finder.castView(view, R.id.tv_price, "field 'mPriceTv'");
        view = finder.findRequiredView(source, R.id.tv_price_limit, "field 'mPriceLimitTv'");
        target.mPriceLimitTv = finder.castView(view, R.id.tv_price_limit, "field 'mPriceLimitTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the holder stop referencing the row's views after unbinding.
        target.mCompanyNameTv = null;
        target.mMarketTv = null;
        target.mStockCodeTv = null;
        target.mPriceTv = null;
        target.mPriceLimitTv = null;
    }
}

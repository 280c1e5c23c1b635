/*
 * Connects CompanyViewHolder's annotated fields to the views of a row for ButterKnife. bind looks
 * up each id in the source view, casts it to the field's type and assigns it. unbind clears the
 * same six fields so the holder drops its view references.
 */
package com.galnera.module.choicev2.corporate.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class CompanyViewHolder$$ViewBinder<T extends CompanyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error that names the field when the id is absent from the
        // layout, so the row layout must contain all six views.
        target.mCompanyNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyNameTv'"), R.id.tv_company_name, "field 'mCompanyNameTv'");
        target.mFireIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fire, "field 'mFireIv'"), R.id.tv_fire, "field 'mFireIv'");
        target.mMarketTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_market_type, "field 'mMarketTv'"), R.id.tv_market_type, "field 'mMarketTv'");
        target.mStockCodeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_stock_code, "field 'mStockCodeTv'"), R.id.tv_stock_code, "field 'mStockCodeTv'");
        // mUnlockedTv is declared as a plain View, so no cast is needed.
        target.mUnlockedTv = (View) finder.findRequiredView(source, R.id.tv_unlocked, "field 'mUnlockedTv'");
        target.mAddStockIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_add_stock, "field 'mAddStockIv'"), R.id.iv_add_stock, "field 'mAddStockIv'");
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order they were bound, and bind must run again before
        // the holder touches any of these views.
        target.mCompanyNameTv = null;
        target.mFireIv = null;
        target.mMarketTv = null;
        target.mStockCodeTv = null;
        target.mUnlockedTv = null;
        target.mAddStockIv = null;
    }
}

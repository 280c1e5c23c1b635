/*
 * Copies the four child views of an IndustryStockListRefreshFooter out of its inflated layout into
 * the footer's fields, and clears them again on unbind.
 */
package com.galnera.pro.module.stock;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class IndustryStockListRefreshFooter$$ViewBinder<T extends IndustryStockListRefreshFooter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is missing from source, so
        // every id here must exist in the layout handed to bind.
        target.mLlEnd = (View) finder.findRequiredView(source, R.id.ll_end, "field 'mLlEnd'");
        target.mLlRetry = (View) finder.findRequiredView(source, R.id.ll_retry, "field 'mLlRetry'");
        target.mLlLoading = (View) finder.findRequiredView(source, R.id.ll_loading, "field 'mLlLoading'");
        target.mFlRefreshFooterRoot = (View) finder.findRequiredView(source, R.id.fl_refresh_footer_root, "field 'mFlRefreshFooterRoot'");
    }

    @Override
    public void unbind(T target) {
        target.mLlEnd = null;
        target.mLlRetry = null;
        target.mLlLoading = null;
        target.mFlRefreshFooterRoot = null;
    }
}

/*
 * Connects the column bar's four sort icons and its two clickable containers, one for price and
 * one for price change, to the binder's fields, and clears them on unbind.
 */
package com.galnera.module.choicev2.corporate.optional;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class OptionalListColumnBarViewBinder$$ViewBinder<T extends OptionalListColumnBarViewBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up as required, so a missing id in the header layout fails here with
        // the quoted field name rather than later as a null field.
        view = finder.findRequiredView(source, R.id.iv_price_sort_up, "field 'mPriceSortUpIv'");
        target.mPriceSortUpIv = finder.castView(view, R.id.iv_price_sort_up, "field 'mPriceSortUpIv'");
        view = finder.findRequiredView(source, R.id.iv_price_sort_down, "field 'mPriceSortDownIv'");
        target.mPriceSortDownIv = finder.castView(view, R.id.iv_price_sort_down, "field 'mPriceSortDownIv'");
        // mPriceLl and mPriceLimitLl are the containers that receive the sort click listeners, so
        // they must be bound before those listeners are set.
        view = finder.findRequiredView(source, R.id.ll_price, "field 'mPriceLl'");
        target.mPriceLl = finder.castView(view, R.id.ll_price, "field 'mPriceLl'");
        view = finder.findRequiredView(source, R.id.iv_price_limit_sort_up, "field 'mPriceLimitSortUpIv'");
        target.mPriceLimitSortUpIv = finder.castView(view, R.id.iv_price_limit_sort_up, "field 'mPriceLimitSortUpIv'");
        view = finder.findRequiredView(source, R.id.iv_price_limit_sort_down, "field 'mPriceLimitSortDownIv'");
        target.mPriceLimitSortDownIv = finder.castView(view, R.id.iv_price_limit_sort_down, "field 'mPriceLimitSortDownIv'");
        view = finder.findRequiredView(source, R.id.ll_price_limit, "field 'mPriceLimitLl'");
        target.mPriceLimitLl = finder.castView(view, R.id.ll_price_limit, "field 'mPriceLimitLl'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all six fields releases the header views.
        target.mPriceSortUpIv = null;
        target.mPriceSortDownIv = null;
        target.mPriceLl = null;
        target.mPriceLimitSortUpIv = null;
        target.mPriceLimitSortDownIv = null;
        target.mPriceLimitLl = null;
    }
}

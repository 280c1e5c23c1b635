/*
 * Connects a CouponRoundSearchInvalidViewHolder to its row view. bind looks up the empty-coupons
 * text view, stores it in the holder and puts a click listener on the tv_look view that calls the
 * holder's onClickView.
 */
package com.galnera.module.coupons.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class CouponRoundSearchInvalidViewHolder$$ViewBinder<T extends CouponRoundSearchInvalidViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mEmptyValidCouponsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty_valid_coupons, "field 'mEmptyValidCouponsTv'"), R.id.tv_empty_valid_coupons, "field 'mEmptyValidCouponsTv'");
        ((View) finder.findRequiredView(source, R.id.tv_look, "method 'onClickView'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the text field is cleared here; the click listener stays on the view.
        target.mEmptyValidCouponsTv = null;
    }
}

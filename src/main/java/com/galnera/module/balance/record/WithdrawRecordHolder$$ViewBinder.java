/*
 * Binds one withdrawal row's time, amount and status text views by id, and gives the status view a
 * debounced click listener that calls the holder's onStatusClick; unbind sets the three fields
 * back to null.
 */
package com.galnera.module.balance.record;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class WithdrawRecordHolder$$ViewBinder<T extends com.galnera.module.balance.record.WithdrawRecordHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'"), R.id.tv_time, "field 'mTimeTv'");
        target.mAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'mAmountTv'"), R.id.tv_amount, "field 'mAmountTv'");
        View view;
        // The status view is looked up once and used both for the field and for the click
        // listener, and the description names both so a missing view reports each.
        view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'mStatusTv' and method 'onStatusClick'");
        target.mStatusTv = finder.castView(view, R.id.tv_status, "field 'mStatusTv'");
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap calls onStatusClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStatusClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listener set in bind stays on the view.
        target.mTimeTv = null;
        target.mAmountTv = null;
        target.mStatusTv = null;
    }
}

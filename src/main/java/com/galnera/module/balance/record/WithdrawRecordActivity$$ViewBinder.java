/*
 * Binds the withdraw-record screen's title bar, list and multi-state layout fields to the views
 * with matching ids in the given source, and sets the same three fields back to null on unbind.
 */
package com.galnera.module.balance.record;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class WithdrawRecordActivity$$ViewBinder<T extends com.galnera.module.balance.record.WithdrawRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field, so a view missing from the layout is reported
        // against that field.
        target.mTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mMultiStateLayout = finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the target's references to views that no longer belong to it.
        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.mMultiStateLayout = null;
    }
}

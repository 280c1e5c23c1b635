/*
 * Binds the fragment's multi-state layout into its mMultiStateLayout field. bind looks the view up
 * by id as a required view and casts it. unbind sets the field back to null so the fragment no
 * longer holds the view.
 */
package com.galnera.base;

import android.view.View;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class BaseMultiStateFragment$$ViewBinder<T extends BaseMultiStateFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mMultiStateLayout = null;
    }
}

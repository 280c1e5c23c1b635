/*
 * Binds four views from the fragment layout by id into the fragment's package-private fields, and
 * nulls them again on unbind. Each lookup is required. The description string names the field in
 * the error raised when a view with that id is missing.
 */
package com.galnera.module.search.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class HxSearchResultCorporationFragment$$ViewBinder<T extends HxSearchResultCorporationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields means the fragment keeps no references to views once its layout is
        // unbound.
        target.mTitleBar = null;
        target.mMultiStateLayout = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}

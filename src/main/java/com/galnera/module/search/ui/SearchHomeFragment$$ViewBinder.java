/*
 * Binds SearchHomeFragment's view fields. bind looks up multi_state_layout and recycler_view in
 * the source, fails with the field name in the message if either is missing, and casts each into
 * its field. unbind sets both fields back to null.
 */
package com.galnera.module.search.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class SearchHomeFragment$$ViewBinder<T extends SearchHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mMultiStateLayout = null;
        target.mRecyclerView = null;
    }
}

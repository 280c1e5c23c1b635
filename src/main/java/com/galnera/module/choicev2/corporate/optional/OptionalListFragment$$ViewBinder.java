/*
 * Connects the fragment's column-bar header, list and multi-state container to its fields, and
 * clears them again on unbind.
 */
package com.galnera.module.choicev2.corporate.optional;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class OptionalListFragment$$ViewBinder<T extends OptionalListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with the quoted field name if the fragment layout lacks the
        // id. The header container is later handed to the column-bar binder.
        view = finder.findRequiredView(source, R.id.cl_header_column_bar, "field 'mHeaderColumnBarCl'");
        target.mHeaderColumnBarCl = finder.castView(view, R.id.cl_header_column_bar, "field 'mHeaderColumnBarCl'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        // Once these fields are cleared, onDarkModeChanged sees a null mRecyclerView and returns
        // early.
        target.mHeaderColumnBarCl = null;
        target.mRecyclerView = null;
        target.mMultiStateLayout = null;
    }
}

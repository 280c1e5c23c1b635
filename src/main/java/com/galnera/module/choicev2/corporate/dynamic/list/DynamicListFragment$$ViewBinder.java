/*
 * Looks up the fragment's recycler, multi-state layout and refresh layout by id, and assigns them
 * to its fields in bind. unbind clears the fields, so the fragment holds no view references once
 * its view is gone.
 */
package com.galnera.module.choicev2.corporate.dynamic.list;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class DynamicListFragment$$ViewBinder<T extends DynamicListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the source view tree, and the string
        // names the field in that failure.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        // castView casts the found view to the type of the target field.
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mMultiStateLayout = null;
        target.mRefreshLayout = null;
    }
}

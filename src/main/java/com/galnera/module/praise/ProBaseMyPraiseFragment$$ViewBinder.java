/*
 * Binds the state layout, list and refresh layout fields of ProBaseMyPraiseFragment by id. Each
 * view is looked up in source and cast to its field's type. findRequiredView fails with the quoted
 * field name when an id is absent. unbind sets the same three fields back to null.
 */
package com.galnera.module.praise;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProBaseMyPraiseFragment$$ViewBinder<T extends ProBaseMyPraiseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mMultiStateLayout = finder.castView(finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mMultiStateLayout = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}

/*
 * Fills the two @Bind view fields of ProEditQuotesViewBinder from the source view and sets them
 * back to null on unbind. Both lookups use findRequiredView, so the layout must contain both
 * multi_state_layout and recycler_view or binding fails.
 */
package com.galnera.pro.module.main.optional;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProEditQuotesViewBinder$$ViewBinder<T extends ProEditQuotesViewBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mMultiStateLayout = finder.castView(finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(final T target) {
        target.mMultiStateLayout = null;
        target.mRecyclerView = null;
    }
}

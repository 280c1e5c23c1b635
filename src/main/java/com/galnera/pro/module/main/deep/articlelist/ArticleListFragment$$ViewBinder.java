/*
 * ButterKnife view binder for ArticleListFragment: bind looks up the state layout, refresh layout
 * and recycler view by id as required views and assigns them to the fragment's fields, and unbind
 * clears them.
 */
package com.galnera.pro.module.main.deep.articlelist;

import butterknife.ButterKnife;

import com.galnera.R;

public class ArticleListFragment$$ViewBinder<T extends ArticleListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mMultiStateLayout = finder.castView(finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Once these are null, the fragment's request callbacks see the null views and skip their
        // UI updates.
        target.mMultiStateLayout = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}

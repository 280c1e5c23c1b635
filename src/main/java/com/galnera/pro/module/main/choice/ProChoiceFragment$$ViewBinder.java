/*
 * Binds the three views that ProChoiceFragment marks with @Bind: bind looks up each one by its
 * resource id in the given source and casts it to the field's type. ButterKnife's findRequiredView
 * throws if an id is missing, and the description string names the field. unbind sets the same
 * fields back to null.
 */
package com.galnera.pro.module.main.choice;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.base.BaseRefreshLayout;

public class ProChoiceFragment$$ViewBinder<T extends ProChoiceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // 与具体类绑定
        target.mMultiStateLayout = finder.castView(finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    }

    /**
     * After this runs, fragment code must null-check these fields, as finishRefreshing and
     * setupDivider do.
     */
    @Override
    public void unbind(T target) {
        target.mMultiStateLayout = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}

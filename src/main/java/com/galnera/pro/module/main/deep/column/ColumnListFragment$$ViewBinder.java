/*
 * Binds the column list fragment's three views from the source. The multi-state layout, the
 * refresh layout and the recycler view are each looked up by id as required and cast to their
 * field types. unbind sets all three to null, and the fragment's asynchronous callbacks check them
 * for null before use.
 */
package com.galnera.pro.module.main.deep.column;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ColumnListFragment$$ViewBinder<T extends com.galnera.pro.module.main.deep.column.ColumnListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null, so a layout missing any of these ids
        // fails at bind time.
        view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mMultiStateLayout = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}

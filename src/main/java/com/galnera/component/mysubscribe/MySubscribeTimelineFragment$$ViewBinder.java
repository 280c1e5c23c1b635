/*
 * Binds the fragment's refresh layout, list and multi-state layout to its fields, and clears them
 * again. bind looks up each view by id in the source and casts it to the field's type; unbind sets
 * the same three fields back to null.
 */
package com.galnera.component.mysubscribe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.ultrarefreshlayout.UltraRefreshLayout;

public class MySubscribeTimelineFragment$$ViewBinder<T extends MySubscribeTimelineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView makes each view mandatory, and the quoted field name labels any lookup
        // or cast failure.
        target.mRefreshLayout = (UltraRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRecycleView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecycleView'"), R.id.recyclerview, "field 'mRecycleView'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mRecycleView = null;
        target.mMultiStateLayout = null;
    }
}

/*
 * Binds the timeline list fragment's recycler view, refresh layout and multi-state layout to the
 * views with matching ids, and nulls them on unbind. Each view is required and then cast to its
 * field's type, so a missing id fails during bind.
 */
package com.galnera.module.contentpage.timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

public class TimelineListFragment$$ViewBinder<T extends TimelineListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (HXRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the three fields set in bind, dropping the fragment's references to its
        // views.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mMultiStateLayout = null;
    }
}

/*
 * Binds the fragment's recycler view, refresh layout and multi-state layout by resource id, and
 * clears them again on unbind.
 */
package com.galnera.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

public class ColumnListFragment$$ViewBinder<T extends ColumnListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout; the quoted field name is
        // only used in that error message.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        // After these fields are nulled the fragment holds no view references, which is why
        // ColumnListFragment null-checks them in its async callbacks.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.mMultiStateLayout = null;
    }
}

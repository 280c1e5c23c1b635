/*
 * Wires ProAnnouncementFragment's three annotated view fields to the views with matching resource
 * ids, and clears them again. bind looks up each required view and casts it into its field; the
 * description string names that field if the lookup fails. unbind sets all three fields to null,
 * so the fragment holds no views after teardown.
 */
package com.galnera.pro.module.main.optional;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.base.BaseRefreshLayout;

public class ProAnnouncementFragment$$ViewBinder<T extends ProAnnouncementFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mMultiStateLayout = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}

/*
 * Binds the fragment's view fields to views found by id in the inflated layout, and clears them
 * again when the view is released. bind looks up each required id, casts the view to the field's
 * type and assigns it, and unbind sets the same eight fields back to null.
 */
package com.galnera.pro.module.main.deep;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.base.BaseRefreshLayout;

public class ProDeepLiveFragment$$ViewBinder<T extends ProDeepLiveFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView fails with the given field description when the id is missing from the
     * layout, and castView fails when the view is not of the field's type, so a layout without any
     * one of these views stops binding.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mRefreshLayout = (BaseRefreshLayout) finder.castView((View)finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View)finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        // The status bar placeholder is kept as a plain View, so no cast is needed.
        target.mStatusBarView = (View)finder.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBarView'");
        target.mIvBack = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mTvTitle = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mIvSearch = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'"), R.id.iv_search, "field 'mIvSearch'");
        target.mIvReservation = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_reservation, "field 'mIvReservation'"), R.id.iv_reservation, "field 'mIvReservation'");
    }

    /**
     * Nulling the fields drops the fragment's references to released views; any later code that
     * reads them has to null-check first, as finishRefresh and showEmpty do.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mMultiStateLayout = null;
        target.mStatusBarView = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvSearch = null;
        target.mIvReservation = null;
    }
}

/*
 * ButterKnife view binder that fills the fragment's four @Bind fields from their view ids and
 * clears them again on unbind. bind looks each view up with findRequiredView, so a layout missing
 * one of the ids fails at bind time with the quoted field name. The RecyclerView and
 * MultiStateLayout are cast through castView.
 */
package com.galnera.pro.module.main.deep;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class ProMyLiveReservationListFragment$$ViewBinder<T extends ProMyLiveReservationListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_header, "field 'mHeaderRl'");
        target.mHeaderRl = view;
        view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
        target.mCloseIv = view;
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields on unbind keeps the fragment from holding views of a destroyed
        // layout.
        target.mHeaderRl = null;
        target.mCloseIv = null;
        target.mRecyclerView = null;
        target.mMultiStateLayout = null;
    }

}

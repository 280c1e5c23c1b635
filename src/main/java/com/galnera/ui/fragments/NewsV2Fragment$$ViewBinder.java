/*
 * Connects the fragment's list and state-layout fields to the views found by id in the bound
 * source, and clears them on unbind. Each lookup is required, so ButterKnife throws if either view
 * is missing.
 */
package com.galnera.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class NewsV2Fragment$$ViewBinder<T extends NewsV2Fragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        // Setting both fields back to null lets the fragment's null checks see that no view is
        // bound.
        target.mRecyclerView = null;
        target.mMultiStateLayout = null;
    }

}

/*
 * Binds the recycler view, the multi-state layout and the refresh layout of ProClassifyFragment
 * from the inflated view tree, and nulls them again on unbind.
 */
package com.galnera.pro.module.classify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProClassifyFragment$$ViewBinder<T extends ProClassifyFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;

        // Each lookup uses findRequiredView, which requires the id to be present in source;
        // castView then converts the view to the field's type, and the quoted field name
        // identifies the failing field in either step.
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");

        view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");

        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");

    }

    @Override
    public void unbind(T target) {
        // Clearing the references after unbind keeps the fragment from holding views that no
        // longer belong to a live layout.
        target.mRecyclerView = null;
        target.mMultiStateLayout = null;
        target.mRefreshLayout = null;
    }
}

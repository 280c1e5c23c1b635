/*
 * Finds the fragment's RecyclerView and MultiStateLayout by id in its view and assigns them to the
 * fragment's fields, and unbind nulls both again.
 */
package com.galnera.module.balance.reward.pay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class RewardPayListFragment$$ViewBinder<T extends RewardPayListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both views are required, so a layout missing either id fails here at bind time rather
        // than later with a null field.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = finder.<MultiStateLayout>castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        // Drops the fragment's references to both views, so using them after unbind means null
        // access.
        target.mRecyclerView = null;
        target.mMultiStateLayout = null;
    }
}

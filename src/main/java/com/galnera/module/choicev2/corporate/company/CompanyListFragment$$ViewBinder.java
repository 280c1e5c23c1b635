/*
 * Connects CompanyListFragment's vertical company list, horizontal tag strip and state layout
 * fields to the views with ids recycler_view, horizontalRecyclerView and multi_state_layout, with
 * findRequiredView failing when one is absent, and nulls all three on unbind.
 */
package com.galnera.module.choicev2.corporate.company;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.HorizontalRecyclerView;

public class CompanyListFragment$$ViewBinder<T extends CompanyListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = finder.castView(
                (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mMultiStateLayout = finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"),
                R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mHorizontalRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.horizontalRecyclerView, "field 'mHorizontalRecyclerView'"),
                R.id.horizontalRecyclerView, "field 'mHorizontalRecyclerView'");
    }

    /**
     * The fragment's showContent, showEmpty and showError check mMultiStateLayout for null, so
     * clearing it here makes late network callbacks skip state changes.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mMultiStateLayout = null;
        target.mHorizontalRecyclerView = null;
    }
}

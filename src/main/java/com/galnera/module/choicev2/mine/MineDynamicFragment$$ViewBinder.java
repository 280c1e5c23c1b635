/*
 * Connects MineDynamicFragment's three view fields to their views by id and clears them again on
 * unbind. ButterKnife's findRequiredView fails with the quoted field description when an id is
 * missing from the layout, and castView gives the view the field's declared type.
 */
package com.galnera.module.choicev2.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

public class MineDynamicFragment$$ViewBinder<T extends MineDynamicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mHXRefreshLayout'");
        target.mHXRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mHXRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Once unbound these fields are null, which is why the fragment's callbacks null-check the
        // state layout and refresh layout before touching them.
        target.mMultiStateLayout = null;
        target.mHXRefreshLayout = null;
        target.mRecyclerView = null;
    }
}

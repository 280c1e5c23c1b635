/*
 * Binds the two views that ChannelFragment reads, its multi-state layout and its recycler view,
 * from a view tree by resource id, and clears both fields again on unbind.
 */
package com.galnera.module.channel;

import android.view.View;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.base.DnRecyclerView;

public class ChannelFragment$$ViewBinder<T extends ChannelFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails the bind with the given field description when the id is absent,
        // so the layout must contain both ids.
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mRecyclerView = (DnRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind both fields are null, which the fragment's delayed callbacks check before
        // touching the views.
        target.mMultiStateLayout = null;
        target.mRecyclerView = null;
    }
}

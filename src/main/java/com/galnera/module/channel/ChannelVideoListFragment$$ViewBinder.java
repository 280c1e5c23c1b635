/*
 * Binds the two view fields of ChannelVideoListFragment from the inflated layout and clears them
 * again. bind finds each required id through the Finder and casts it to the field's type, passing
 * the field name for error messages. unbind sets both fields to null.
 */
package com.galnera.module.channel;

import android.view.View;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.base.DnRecyclerView;

public class ChannelVideoListFragment$$ViewBinder<T extends ChannelVideoListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mRecyclerView = (DnRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view,
                "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mMultiStateLayout = null;
        target.mRecyclerView = null;
    }
}

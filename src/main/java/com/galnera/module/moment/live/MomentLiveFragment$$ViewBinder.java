/*
 * Binds the fragment's two view fields to the views with ids live_multi_state_layout and rv_live
 * inside the given source, failing through the finder if either view is absent.
 */
package com.galnera.module.moment.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class MomentLiveFragment$$ViewBinder<T extends MomentLiveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.live_multi_state_layout, "field 'mMultiStateLayout'"), R.id.live_multi_state_layout, "field 'mMultiStateLayout'");
        target.mLiveRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_live, "field 'mLiveRv'"), R.id.rv_live, "field 'mLiveRv'");
    }

    @Override
    public void unbind(T target) {
        // Both fields are nulled so the fragment holds no views after unbinding.
        target.mMultiStateLayout = null;
        target.mLiveRv = null;
    }
}

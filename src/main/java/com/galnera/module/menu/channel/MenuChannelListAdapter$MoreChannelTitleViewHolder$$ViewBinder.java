/*
 * Finds the more-channel title's hint view by id, failing if it is missing, and keeps it as a
 * plain View; unbind clears the field.
 */
package com.galnera.module.menu.channel;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class MenuChannelListAdapter$MoreChannelTitleViewHolder$$ViewBinder<T extends MenuChannelListAdapter.MoreChannelTitleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mHintTv = (View) finder.findRequiredView(source, R.id.tv_hint, "field 'mHintTv'");
    }

    @Override
    public void unbind(T target) {
        target.mHintTv = null;
    }
}

/*
 * Binds a ChannelViewHolder's icon ImageView and title TextView by id through ButterKnife's
 * Finder, which fails if either view is missing or has the wrong type, and unbind clears both
 * fields so the holder drops its references to the views.
 */
package com.galnera.module.menu.channel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class MenuChannelListAdapter$ChannelViewHolder$$ViewBinder<T extends MenuChannelListAdapter.ChannelViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'mIconIv'");
        target.mIconIv = (ImageView) finder.castView(view, R.id.iv_icon, "field 'mIconIv'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    }

    @Override
    public void unbind(T target) {
        target.mIconIv = null;
        target.mTitleTv = null;
    }
}

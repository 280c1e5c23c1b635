/*
 * Binds the single TextView at tv_live_hint of a LiveHintViewStub to mHintTv and clears it on
 * unbind. bind fails if source lacks that view or it is not a TextView.
 */
package com.galnera.module.live.liveroom;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class LiveRoomFragment$LiveHintViewStub$$ViewBinder<T extends LiveRoomFragment.LiveHintViewStub> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mHintTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_hint, "field 'mHintTv'"), R.id.tv_live_hint, "field 'mHintTv'");
    }

    @Override
    public void unbind(T target) {
        target.mHintTv = null;
    }
}

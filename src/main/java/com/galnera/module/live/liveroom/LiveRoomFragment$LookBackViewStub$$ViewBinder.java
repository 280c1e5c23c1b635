/*
 * Binds a LookBackViewStub's ll_look_back as a plain View and tv_position as a TextView, and nulls
 * both on unbind. Only tv_position is type-checked; any view at ll_look_back is accepted.
 */
package com.galnera.module.live.liveroom;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class LiveRoomFragment$LookBackViewStub$$ViewBinder<T extends LiveRoomFragment.LookBackViewStub> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mLookBackLl = (View) finder.findRequiredView(source, R.id.ll_look_back, "field 'mLookBackLl'");
        target.mPositionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_position, "field 'mPositionTv'"), R.id.tv_position, "field 'mPositionTv'");
    }

    @Override
    public void unbind(T target) {
        target.mLookBackLl = null;
        target.mPositionTv = null;
    }
}

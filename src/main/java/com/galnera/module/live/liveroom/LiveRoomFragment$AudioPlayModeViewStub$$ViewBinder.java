/*
 * Fills an AudioPlayModeViewStub's three view fields from source and clears them in unbind. It
 * looks up the ids live_loading_view and top_layout, which the fragment's binder also uses, so the
 * views it gets depend on the root passed as source. A missing id stops bind with an error.
 */
package com.galnera.module.live.liveroom;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.SignalAnimationView;

public class LiveRoomFragment$AudioPlayModeViewStub$$ViewBinder<T extends LiveRoomFragment.AudioPlayModeViewStub> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mSignalView = (SignalAnimationView) finder.castView((View) finder.findRequiredView(source, R.id.live_loading_view, "field 'mSignalView'"), R.id.live_loading_view, "field 'mSignalView'");
        target.mSwitchToVideoTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_switch_to_video, "field 'mSwitchToVideoTv'"), R.id.tv_switch_to_video, "field 'mSwitchToVideoTv'");
        target.mTopLayout = (View) finder.findRequiredView(source, R.id.top_layout, "field 'mTopLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mSignalView = null;
        target.mSwitchToVideoTv = null;
        target.mTopLayout = null;
    }
}

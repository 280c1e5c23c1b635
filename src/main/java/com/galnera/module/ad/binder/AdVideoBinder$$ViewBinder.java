/*
 * Binds the three views of an AdVideoBinder target by resource id. bind looks each one up as a
 * required view in the source and casts the root and player views to their concrete types. unbind
 * nulls the same three fields, so the target keeps no view references afterwards.
 */
package com.galnera.module.ad.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.component.video.player.VideoItemParentLayout;
import com.galnera.widget.player.VideoPlayerAd;

public class AdVideoBinder$$ViewBinder<T extends AdVideoBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.video_root_view, "field 'mRootView'");
        target.mRootView = (VideoItemParentLayout) finder.castView(view, R.id.video_root_view, "field 'mRootView'");
        view = (View) finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'");
        target.mVideoView = (VideoPlayerAd) finder.castView(view, R.id.video_view, "field 'mVideoView'");
        view = (View) finder.findRequiredView(source, R.id.view_round_corner, "field 'mViewCorner'");
        // The corner view is stored as a plain View, so it needs no cast.
        target.mViewCorner = view;
    }

    @Override
    public void unbind(T target) {
        target.mRootView = null;
        target.mVideoView = null;
        target.mViewCorner = null;
    }
}

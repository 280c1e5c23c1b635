/*
 * Fills the four view fields of a MomentVideoBinderNew from a source view tree and clears them
 * again. bind looks up each view by its resource id and casts it to the field's type. unbind sets
 * every field back to null.
 */
package com.galnera.module.moment.binder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.component.video.player.VideoItemParentLayout;
import com.galnera.widget.player.VideoPlayer24Small;

public class MomentVideoBinderNew$$ViewBinder<T extends MomentVideoBinderNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, quoting the field name, when the id is absent, so a layout
        // without any of these views fails at bind time.
        view = finder.findRequiredView(source, R.id.video_root_view, "field 'mRootView'");
        target.mRootView = (VideoItemParentLayout) finder.castView(view, R.id.video_root_view, "field 'mRootView'");
        view = finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'");
        target.mVideoView = (VideoPlayer24Small) finder.castView(view, R.id.video_view, "field 'mVideoView'");
        view = finder.findRequiredView(source, R.id.video_all, "field 'mVideoALl'");
        target.mVideoALl = (ViewGroup) finder.castView(view, R.id.video_all, "field 'mVideoALl'");
        view = finder.findRequiredView(source, R.id.view_moment_video_bg, "field 'mMomentVideoBgView'");
        // The background view is stored as a plain View, so no cast is needed.
        target.mMomentVideoBgView = view;
    }

    @Override
    public void unbind(T target) {
        target.mRootView = null;
        target.mVideoView = null;
        target.mVideoALl = null;
        target.mMomentVideoBgView = null;
    }
}

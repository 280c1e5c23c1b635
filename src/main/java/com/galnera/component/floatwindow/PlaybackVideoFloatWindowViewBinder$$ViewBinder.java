/*
 * Binds each annotated view field of a PlaybackVideoFloatWindowViewBinder to the view with the
 * matching id inside the given source, and clears those fields again. bind looks each id up with
 * findRequiredView, which in ButterKnife fails with the given field description when the id is
 * absent, then casts the view to the field's declared type. unbind sets all ten fields back to
 * null.
 */
package com.galnera.component.floatwindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.SignalAnimationView;
import com.galnera.widget.player.VideoPlayerAdStart;

/**
 * Generic over T so the same binder serves PlaybackVideoFloatWindowViewBinder and any subclass of
 * it.
 */
public class PlaybackVideoFloatWindowViewBinder$$ViewBinder<T extends PlaybackVideoFloatWindowViewBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // mCloseIv -> R.id.iv_close
        View view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
        // castView checks the found view against the field type and reuses the same id and
        // description for its error message.
        target.mCloseIv = (ImageView) finder.castView(view, R.id.iv_close, "field 'mCloseIv'");

        // mCloseAll -> R.id.fl_close
        view = (View) finder.findRequiredView(source, R.id.fl_close, "field 'mCloseAll'");
        target.mCloseAll = (ViewGroup) finder.castView(view, R.id.fl_close, "field 'mCloseAll'");

        // mCardView -> R.id.cv_view
        view = (View) finder.findRequiredView(source, R.id.cv_view, "field 'mCardView'");
        target.mCardView = (ViewGroup) finder.castView(view, R.id.cv_view, "field 'mCardView'");

        // mRootViewAll -> R.id.root_view
        view = (View) finder.findRequiredView(source, R.id.root_view, "field 'mRootViewAll'");
        target.mRootViewAll = (ViewGroup) finder.castView(view, R.id.root_view, "field 'mRootViewAll'");

        // mVideoView -> R.id.video_view
        view = (View) finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'");
        target.mVideoView = (VideoPlayerAdStart) finder.castView(view, R.id.video_view, "field 'mVideoView'");

        // mVoiceIv -> R.id.iv_voice
        view = (View) finder.findRequiredView(source, R.id.iv_voice, "field 'mVoiceIv'");
        target.mVoiceIv = (ImageView) finder.castView(view, R.id.iv_voice, "field 'mVoiceIv'");

        // mVoiceAll -> R.id.fl_voice
        view = (View) finder.findRequiredView(source, R.id.fl_voice, "field 'mVoiceAll'");
        target.mVoiceAll = (ViewGroup) finder.castView(view, R.id.fl_voice, "field 'mVoiceAll'");

        // mVoiceContainer -> R.id.fl_voice_container
        view = (View) finder.findRequiredView(source, R.id.fl_voice_container, "field 'mVoiceContainer'");
        // mVoiceContainer is declared as plain View, so the found view is assigned without a
        // castView step.
        target.mVoiceContainer = view;

        // mMaskView -> R.id.view_mask
        view = (View) finder.findRequiredView(source, R.id.view_mask, "field 'mMaskView'");
        // mMaskView is also a plain View field, so no cast is needed.
        target.mMaskView = view;

        // mSignalView -> R.id.live_loading_view
        view = (View) finder.findRequiredView(source, R.id.live_loading_view, "field 'mSignalView'");
        target.mSignalView = (SignalAnimationView) finder.castView(view, R.id.live_loading_view, "field 'mSignalView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping every reference lets the target stop holding the inflated views; a view field
        // read after unbind is null.
        target.mCloseIv = null;
        target.mCloseAll = null;
        target.mCardView = null;
        target.mRootViewAll = null;
        target.mVideoView = null;
        target.mVoiceIv = null;
        target.mVoiceAll = null;
        target.mVoiceContainer = null;
        target.mMaskView = null;
        target.mSignalView = null;
    }
}

/*
 * Connects the thirteen view fields of LiveVideoFloatWindowViewBinder to views in a source,
 * through a ButterKnife Finder, and clears them again. bind looks up each view by resource id as a
 * required view and casts it to the field's declared type. unbind sets the same thirteen fields to
 * null, so the target stops holding the views. The target's view fields are usable only between
 * these two calls.
 */
package com.galnera.component.floatwindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.SignalAnimationView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Every field is read with findRequiredView, so a missing id fails during bind instead of leaving
 * the field null.
 */
public class LiveVideoFloatWindowViewBinder$$ViewBinder<T extends LiveVideoFloatWindowViewBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The description string names the field in the error raised when the id is absent, and
        // castView checks the found view against the field's type.
        target.mCloseIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'"), R.id.iv_close, "field 'mCloseIv'");
        target.mCloseAll = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.fl_close, "field 'mCloseAll'"), R.id.fl_close, "field 'mCloseAll'");
        target.mCardView = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.cv_view, "field 'mCardView'"), R.id.cv_view, "field 'mCardView'");
        target.mRootViewAll = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.root_view, "field 'mRootViewAll'"), R.id.root_view, "field 'mRootViewAll'");
        target.mVideoView = (PLVideoTextureView) finder.castView((View) finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'"), R.id.video_view, "field 'mVideoView'");
        target.mHintTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hint, "field 'mHintTv'"), R.id.tv_hint, "field 'mHintTv'");
        target.mHintAllFl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_hint_all, "field 'mHintAllFl'"), R.id.fl_hint_all, "field 'mHintAllFl'");
        target.mVoiceIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_voice, "field 'mVoiceIv'"), R.id.iv_voice, "field 'mVoiceIv'");
        target.mVoiceAll = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.fl_voice, "field 'mVoiceAll'"), R.id.fl_voice, "field 'mVoiceAll'");
        // Plain View fields such as this one and mMaskView skip castView, since findRequiredView
        // already returns a View.
        target.mVoiceContainer = (View) finder.findRequiredView(source, R.id.fl_voice_container, "field 'mVoiceContainer'");
        target.mCoverIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'mCoverIv'"), R.id.iv_cover, "field 'mCoverIv'");
        target.mMaskView = (View) finder.findRequiredView(source, R.id.view_mask, "field 'mMaskView'");
        target.mSignalView = (SignalAnimationView) finder.castView((View) finder.findRequiredView(source, R.id.live_loading_view, "field 'mSignalView'"), R.id.live_loading_view, "field 'mSignalView'");
    }

    /**
     * Clears exactly the fields that bind set, so no code in the target may read them after this
     * runs.
     */
    @Override
    public void unbind(T target) {
        target.mCloseIv = null;
        target.mCloseAll = null;
        target.mCardView = null;
        target.mRootViewAll = null;
        target.mVideoView = null;
        target.mHintTv = null;
        target.mHintAllFl = null;
        target.mVoiceIv = null;
        target.mVoiceAll = null;
        target.mVoiceContainer = null;
        target.mCoverIv = null;
        target.mMaskView = null;
        target.mSignalView = null;
    }
}

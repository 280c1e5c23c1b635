/*
 * Wires the six views of a ProAudioPlayerListHolder row from its item view and releases them
 * again. bind finds each id with findRequiredView and checks its class with castView, so a missing
 * id or a view of the wrong class fails at bind time. unbind sets the same six fields back to
 * null.
 */
package com.galnera.pro.module.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.pro.widget.SignalAnimationViewV2;

public class ProAudioPlayerListHolder$$ViewBinder<T extends com.galnera.pro.module.audio.ProAudioPlayerListHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mLastTextTips = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.last_tips_text, "field 'mLastTextTips'"),
                R.id.last_tips_text,
                "field 'mLastTextTips'");
        target.mNewTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_new, "field 'mNewTv'"),
                R.id.tv_new,
                "field 'mNewTv'");
        target.mTvTitle = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_audio_title, "field 'mTvTitle'"),
                R.id.tv_audio_title,
                "field 'mTvTitle'");
        target.mTvTime = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"),
                R.id.tv_time,
                "field 'mTvTime'");
        target.mLoadingView = (SignalAnimationViewV2) finder.castView(
                (View) finder.findRequiredView(source, R.id.audio_loading_view, "field 'mLoadingView'"),
                R.id.audio_loading_view,
                "field 'mLoadingView'");
        // The tv_free id is cast to ImageView, so the view with that id in the row layout must be
        // an ImageView for castView to pass.
        target.mIvFree = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_free, "field 'mIvFree'"),
                R.id.tv_free,
                "field 'mIvFree'");
    }

    @Override
    public void unbind(T target) {
        // Keep in step with bind: every field set there is cleared here.
        target.mLastTextTips = null;
        target.mNewTv = null;
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mLoadingView = null;
        target.mIvFree = null;
    }
}

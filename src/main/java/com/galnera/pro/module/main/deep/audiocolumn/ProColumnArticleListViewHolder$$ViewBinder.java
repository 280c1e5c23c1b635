/*
 * Fills the row view holder's view fields. bind looks up each required view by id inside the given
 * source, casts it to the field's type and stores it on the target. unbind sets the same seven
 * fields back to null. The holder's listeners and data binding read these fields, so bind has to
 * run before them.
 */
package com.galnera.pro.module.main.deep.audiocolumn;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProColumnArticleListViewHolder$$ViewBinder<T extends ProColumnArticleListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a row layout without one of these ids fails here instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.audio_loading_view, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.audio_loading_view, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.tv_audio_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_audio_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_new, "field 'mTvNew'");
    target.mTvNew = finder.castView(view, R.id.tv_new, "field 'mTvNew'");
    view = finder.findRequiredView(source, R.id.tv_free, "field 'mIvFree'");
    target.mIvFree = finder.castView(view, R.id.tv_free, "field 'mIvFree'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.last_tips_text, "field 'mLastTextTips'");
    target.mLastTextTips = finder.castView(view, R.id.last_tips_text, "field 'mLastTextTips'");
    view = finder.findRequiredView(source, R.id.play_view, "field 'mPlayView'");
    target.mPlayView = finder.castView(view, R.id.play_view, "field 'mPlayView'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields releases the holder's references to the row's views.
    target.mLoadingView = null;
    target.mTvTitle = null;
    target.mTvNew = null;
    target.mIvFree = null;
    target.mTvTime = null;
    target.mLastTextTips = null;
    target.mPlayView = null;
  }
}

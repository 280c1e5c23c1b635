/*
 * Assigns the five row views of ColumnAudioViewHolder (title, duration, icon, playing animation
 * and free badge) from the given source by id, and sets them back to null on unbind. A missing id
 * makes findRequiredView fail with the field name in its message.
 */
package com.galnera.pro.module.main.deep.audiocolumn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.pro.widget.SignalAnimationViewV2;

public class ColumnAudioViewHolder$$ViewBinder<T extends ColumnAudioViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_audio_title, "field 'mTvTitle'"), R.id.tv_audio_title, "field 'mTvTitle'");
    target.mTvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mIvImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'mIvImage'"), R.id.iv_icon, "field 'mIvImage'");
    target.mLoadingView = (SignalAnimationViewV2) finder.castView((View) finder.findRequiredView(source, R.id.audio_loading_view, "field 'mLoadingView'"), R.id.audio_loading_view, "field 'mLoadingView'");
    // The view with id tv_free is cast to ImageView to match the mIvFree field.
    target.mIvFree = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tv_free, "field 'mIvFree'"), R.id.tv_free, "field 'mIvFree'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mIvImage = null;
    target.mLoadingView = null;
    target.mIvFree = null;
  }
}

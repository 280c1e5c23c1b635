/*
 * Finds the holder's image, video-badge and title views in the source and assigns them to its
 * fields, throwing if an id is missing or the view has the wrong type. unbind nulls the same three
 * fields.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class RelatedArticleChildViewHolder$$ViewBinder<T extends RelatedArticleChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_start, "field 'mStartIv'");
    target.mStartIv = (ImageView) finder.castView(view, R.id.iv_start, "field 'mStartIv'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'mVideoIv'");
    target.mVideoIv = (ImageView) finder.castView(view, R.id.iv_video, "field 'mVideoIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, bind on the holder would hit null views until they are bound again.
    target.mStartIv = null;
    target.mVideoIv = null;
    target.mTitleTv = null;
  }
}

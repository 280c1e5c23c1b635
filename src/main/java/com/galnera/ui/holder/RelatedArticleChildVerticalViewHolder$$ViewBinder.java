/*
 * Looks up each view of a vertical related-article item in the given source and assigns it to the
 * matching holder field; unbind resets every one of those fields to null. No click listener is
 * attached here, because the holder wires its own throttled click on the container.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class RelatedArticleChildVerticalViewHolder$$ViewBinder<T extends RelatedArticleChildVerticalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes bind throw, and the string argument names the
    // field in the error message.
    view = finder.findRequiredView(source, R.id.ll_content_all, "field 'mContentAll'");
    target.mContentAll = (LinearLayout) finder.castView(view, R.id.ll_content_all, "field 'mContentAll'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'mPicIv'");
    target.mPicIv = (ImageView) finder.castView(view, R.id.iv_pic, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'mDurationTv'");
    target.mDurationTv = (TextView) finder.castView(view, R.id.tv_duration, "field 'mDurationTv'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'");
    target.mLabelTv = (TextView) finder.castView(view, R.id.tv_label, "field 'mLabelTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mAuthorTv'");
    target.mAuthorTv = (TextView) finder.castView(view, R.id.tv_author, "field 'mAuthorTv'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'mPlayIv'");
    target.mPlayIv = (ImageView) finder.castView(view, R.id.iv_play, "field 'mPlayIv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these drops the holder's references to the views, so the holder must not touch them
    // until they are bound again.
    target.mContentAll = null;
    target.mPicIv = null;
    target.mDurationTv = null;
    target.mLabelTv = null;
    target.mTitleTv = null;
    target.mAuthorTv = null;
    target.mPlayIv = null;
  }
}

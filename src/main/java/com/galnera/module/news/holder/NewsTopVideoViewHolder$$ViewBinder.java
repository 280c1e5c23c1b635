/*
 * Looks up each of the holder's ten views by id in the given source and casts it into the matching
 * field of the target, then clears those same fields on unbind. The holder calls bind from its
 * constructor before it subscribes any click listener, so every field is filled before it is used.
 */
package com.galnera.module.news.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class NewsTopVideoViewHolder$$ViewBinder<T extends com.galnera.module.news.holder.NewsTopVideoViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is "required", so a missing id makes ButterKnife raise an error, and the quoted
   * field name is the text that error reports; castView then converts the found view to the
   * declared type of that field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local is reused for all lookups, and each pair only touches its own field, so the order
    // of the pairs does not matter.
    view = finder.findRequiredView(source, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
    target.mAvatarMarkIv = finder.castView(view, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.iv_pic, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'mDurationTv'");
    target.mDurationTv = finder.castView(view, R.id.tv_duration, "field 'mDurationTv'");
    view = finder.findRequiredView(source, R.id.tv_article_title, "field 'mArticleTitleTv'");
    target.mArticleTitleTv = finder.castView(view, R.id.tv_article_title, "field 'mArticleTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_original_label, "field 'mOriginalLabelTv'");
    target.mOriginalLabelTv = finder.castView(view, R.id.tv_original_label, "field 'mOriginalLabelTv'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'");
    target.mAvatarIv = finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
    view = finder.findRequiredView(source, R.id.tv_authorName, "field 'mAuthorNameTv'");
    target.mAuthorNameTv = finder.castView(view, R.id.tv_authorName, "field 'mAuthorNameTv'");
    view = finder.findRequiredView(source, R.id.tv_publish_time, "field 'mPublishTimeTv'");
    target.mPublishTimeTv = finder.castView(view, R.id.tv_publish_time, "field 'mPublishTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'");
    target.mLabelTv = finder.castView(view, R.id.tv_label, "field 'mLabelTv'");
    view = finder.findRequiredView(source, R.id.cl_item_all, "field 'mItemAllCl'");
    target.mItemAllCl = finder.castView(view, R.id.cl_item_all, "field 'mItemAllCl'");
  }

  /**
   * Sets to null the same ten fields that bind filled, which drops the holder's references to the
   * views; the fields must not be used after this unless bind runs again.
   */
  @Override public void unbind(T target) {
    target.mAvatarMarkIv = null;
    target.mPicIv = null;
    target.mDurationTv = null;
    target.mArticleTitleTv = null;
    target.mOriginalLabelTv = null;
    target.mAvatarIv = null;
    target.mAuthorNameTv = null;
    target.mPublishTimeTv = null;
    target.mLabelTv = null;
    target.mItemAllCl = null;
  }
}

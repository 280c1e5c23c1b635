/*
 * Copies the six views declared with @Bind in ChoiceDetailBottomViewBinder from a root into its
 * fields, and clears those fields again on unbind.
 */
package com.galnera.pro.module.main.choice.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceDetailBottomViewBinder$$ViewBinder<T extends ChoiceDetailBottomViewBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the layout lacks the id, so
    // every one of these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'mCommentLl'");
    target.mCommentLl = view;
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mCommentNumTv'");
    // Only the TextView and ImageView fields go through castView; the others are kept as plain
    // View.
    target.mCommentNumTv = finder.castView(view, R.id.tv_comment_num, "field 'mCommentNumTv'");
    view = finder.findRequiredView(source, R.id.fl_comment_icon_all, "field 'mCommentNumIcon'");
    target.mCommentNumIcon = view;
    view = finder.findRequiredView(source, R.id.fl_comment_all, "field 'mCommentIcon'");
    target.mCommentIcon = view;
    view = finder.findRequiredView(source, R.id.iv_collection, "field 'mFavoriteIv'");
    target.mFavoriteIv = finder.castView(view, R.id.iv_collection, "field 'mFavoriteIv'");
    view = finder.findRequiredView(source, R.id.fl_collection_all, "field 'mFavoriteView'");
    target.mFavoriteView = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the view references once the binder is destroyed.
    target.mCommentLl = null;
    target.mCommentNumTv = null;
    target.mCommentNumIcon = null;
    target.mCommentIcon = null;
    target.mFavoriteIv = null;
    target.mFavoriteView = null;
  }
}

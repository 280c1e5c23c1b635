/*
 * Fills the fourteen view fields of ProBottomOperationBarViewBinder from a source view tree and
 * clears them again. bind looks up each id with findRequiredView, which fails naming the quoted
 * field when the layout lacks that id, and casts the view to the field's declared type; unbind
 * nulls every field so the target no longer references the views.
 */
package com.galnera.pro.module.audio;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ProBottomOperationBarViewBinder$$ViewBinder<T extends com.galnera.pro.module.audio.ProBottomOperationBarViewBinder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order and stop at the first failure, so fields after a missing id stay
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast must match the layout: if R.id.ll_bg is not a LinearLayout, castView fails for
    // mBgLl.
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'mBgLl'");
    target.mBgLl = finder.castView(view, R.id.ll_bg, "field 'mBgLl'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'mCommentIv'");
    target.mCommentIv = finder.castView(view, R.id.iv_comment, "field 'mCommentIv'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mCommentNumberTv'");
    target.mCommentNumberTv = finder.castView(view, R.id.tv_comment_num, "field 'mCommentNumberTv'");
    view = finder.findRequiredView(source, R.id.tv_agree_num, "field 'mAgreeNumberTv'");
    target.mAgreeNumberTv = finder.castView(view, R.id.tv_agree_num, "field 'mAgreeNumberTv'");
    view = finder.findRequiredView(source, R.id.fl_bottom_all, "field 'mBottomFlAll'");
    target.mBottomFlAll = finder.castView(view, R.id.fl_bottom_all, "field 'mBottomFlAll'");
    view = finder.findRequiredView(source, R.id.iv_agree, "field 'mAgreeIv'");
    target.mAgreeIv = finder.castView(view, R.id.iv_agree, "field 'mAgreeIv'");
    view = finder.findRequiredView(source, R.id.fl_collection_all, "field 'mCollectionFlAll'");
    target.mCollectionFlAll = finder.castView(view, R.id.fl_collection_all, "field 'mCollectionFlAll'");
    view = finder.findRequiredView(source, R.id.iv_collection, "field 'mCollectionIv'");
    target.mCollectionIv = finder.castView(view, R.id.iv_collection, "field 'mCollectionIv'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mHintTv'");
    target.mHintTv = finder.castView(view, R.id.tv_hint, "field 'mHintTv'");
    view = finder.findRequiredView(source, R.id.fl_comment_all, "field 'mCommentFlAll'");
    target.mCommentFlAll = finder.castView(view, R.id.fl_comment_all, "field 'mCommentFlAll'");
    view = finder.findRequiredView(source, R.id.fl_agree_all, "field 'mAgreeFlAll'");
    target.mAgreeFlAll = finder.castView(view, R.id.fl_agree_all, "field 'mAgreeFlAll'");
    // mViewLine is a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.fl_comment_icon_all, "field 'mCommentIconFlAll'");
    target.mCommentIconFlAll = finder.castView(view, R.id.fl_comment_icon_all, "field 'mCommentIconFlAll'");
    view = finder.findRequiredView(source, R.id.fl_agree_icon_all, "field 'mAgreeIconAll'");
    target.mAgreeIconAll = finder.castView(view, R.id.fl_agree_icon_all, "field 'mAgreeIconAll'");
  }

  /**
   * Meant for a target that bind has filled; afterwards the binder holds no view references.
   */
  @Override public void unbind(T target) {
    target.mBgLl = null;
    target.mCommentIv = null;
    target.mCommentNumberTv = null;
    target.mAgreeNumberTv = null;
    target.mBottomFlAll = null;
    target.mAgreeIv = null;
    target.mCollectionFlAll = null;
    target.mCollectionIv = null;
    target.mHintTv = null;
    target.mCommentFlAll = null;
    target.mAgreeFlAll = null;
    target.mViewLine = null;
    target.mCommentIconFlAll = null;
    target.mAgreeIconAll = null;
  }
}

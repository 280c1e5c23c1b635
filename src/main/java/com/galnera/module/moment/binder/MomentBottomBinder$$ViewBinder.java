/*
 * Copies views from a layout into a MomentBottomBinder's fields and clears them again. bind looks
 * up each id in source through the ButterKnife Finder. Containers typed as plain View are assigned
 * straight away, and the rest pass through castView to reach the field's declared type. unbind
 * sets to null every field that bind fills, so the target may only read these fields between the
 * two calls.
 */
package com.galnera.module.moment.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * Typed on T so it can fill a MomentBottomBinder or any subclass; the fields it writes are
 * package-private on the target, which is why this binder sits in the same package.
 */
public class MomentBottomBinder$$ViewBinder<T extends MomentBottomBinder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports a missing id using the quoted field description, so a layout lacking
   * any of these seventeen ids fails here instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_largess_all, "field 'mLargessAll'");
    target.mLargessAll = view;
    view = finder.findRequiredView(source, R.id.iv_largess_icon, "field 'mLargess'");
    // castView converts the found view to the field's type, ImageView for mLargess, and names the
    // field again if that cast does not fit.
    target.mLargess = finder.castView(view, R.id.iv_largess_icon, "field 'mLargess'");
    view = finder.findRequiredView(source, R.id.tv_largess_num, "field 'mLargessNum'");
    target.mLargessNum = finder.castView(view, R.id.tv_largess_num, "field 'mLargessNum'");
    view = finder.findRequiredView(source, R.id.rl_agree_all, "field 'mAgreeAll'");
    target.mAgreeAll = view;
    view = finder.findRequiredView(source, R.id.tv_agree_num, "field 'mAgreeNum'");
    target.mAgreeNum = finder.castView(view, R.id.tv_agree_num, "field 'mAgreeNum'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mCommentNum'");
    target.mCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'mCommentNum'");
    view = finder.findRequiredView(source, R.id.tv_release_time, "field 'mReleaseTime'");
    target.mReleaseTime = finder.castView(view, R.id.tv_release_time, "field 'mReleaseTime'");
    view = finder.findRequiredView(source, R.id.iv_agree_icon, "field 'mPraise'");
    target.mPraise = finder.castView(view, R.id.iv_agree_icon, "field 'mPraise'");
    view = finder.findRequiredView(source, R.id.item_ad, "field 'mAd'");
    target.mAd = finder.castView(view, R.id.item_ad, "field 'mAd'");
    view = finder.findRequiredView(source, R.id.iv_comment_icon, "field 'mIvComment'");
    target.mIvComment = finder.castView(view, R.id.iv_comment_icon, "field 'mIvComment'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
    target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
    view = finder.findRequiredView(source, R.id.moment_list_bottom_all, "field 'mMomentListBottomAll'");
    target.mMomentListBottomAll = finder.castView(view, R.id.moment_list_bottom_all, "field 'mMomentListBottomAll'");
    view = finder.findRequiredView(source, R.id.rl_favorite_all, "field 'mFavoriteAll'");
    target.mFavoriteAll = view;
    view = finder.findRequiredView(source, R.id.iv_favorite, "field 'mFavoriteIv'");
    target.mFavoriteIv = finder.castView(view, R.id.iv_favorite, "field 'mFavoriteIv'");
    view = finder.findRequiredView(source, R.id.tv_favorite_num, "field 'mFavoriteNumTv'");
    target.mFavoriteNumTv = finder.castView(view, R.id.tv_favorite_num, "field 'mFavoriteNumTv'");
    view = finder.findRequiredView(source, R.id.rl_share_all, "field 'mShareView'");
    target.mShareView = view;
    view = finder.findRequiredView(source, R.id.rl_comment_all, "field 'mMomentView'");
    target.mMomentView = view;
  }

  /**
   * Nulls the same seventeen fields that bind assigned, dropping the target's references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mLargessAll = null;
    target.mLargess = null;
    target.mLargessNum = null;
    target.mAgreeAll = null;
    target.mAgreeNum = null;
    target.mCommentNum = null;
    target.mReleaseTime = null;
    target.mPraise = null;
    target.mAd = null;
    target.mIvComment = null;
    target.mIvShare = null;
    target.mMomentListBottomAll = null;
    target.mFavoriteAll = null;
    target.mFavoriteIv = null;
    target.mFavoriteNumTv = null;
    target.mShareView = null;
    target.mMomentView = null;
  }
}

/*
 * Looks up every view of a hottest-topic card by resource id, casts it to the type of the matching
 * field on the holder and assigns it; unbind sets all of those fields back to null.
 * findRequiredView is used for each view, so the layout must contain every id listed, including
 * the VIP label row.
 */
package com.galnera.module.moment.hottest;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class MomentHottestViewHolder$$ViewBinder<T extends MomentHottestViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mImageIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mImageIv'"), R.id.iv_image, "field 'mImageIv'");
    target.mTagTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_tag, "field 'mTagTv'"), R.id.tv_tag, "field 'mTagTv'");
    target.mTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
    target.mJoinPersonNumTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_join_person_num, "field 'mJoinPersonNumTv'"), R.id.tv_join_person_num, "field 'mJoinPersonNumTv'");
    target.mTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'"), R.id.tv_time, "field 'mTimeTv'");
    // mRootFl is the view whose clicks the holder subscribes to in its constructor.
    target.mRootFl = finder.castView((View) finder.findRequiredView(source, R.id.fl_root, "field 'mRootFl'"), R.id.fl_root, "field 'mRootFl'");
    target.mTvTop = finder.castView((View) finder.findRequiredView(source, R.id.tv_top, "field 'mTvTop'"), R.id.tv_top, "field 'mTvTop'");

    target.mVipLabelAllLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_vip_label_all, "field 'mVipLabelAllLl'"), R.id.ll_vip_label_all, "field 'mVipLabelAllLl'");
    target.mProLabelTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_pro_label, "field 'mProLabelTv'"), R.id.tv_pro_label, "field 'mProLabelTv'");
    target.mFreeLabelTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_free_label, "field 'mFreeLabelTv'"), R.id.tv_free_label, "field 'mFreeLabelTv'");
    // No cast is applied here because mVipLineView is declared as a plain View.
    target.mVipLineView = finder.findRequiredView(source, R.id.view_vip_line, "field 'mVipLineView'");

  }

  @Override
  public void unbind(T target) {
    // Clearing every field releases the card's views from the holder; any field added to bind
    // needs a matching line here.
    target.mImageIv = null;
    target.mTagTv = null;
    target.mTitleTv = null;
    target.mJoinPersonNumTv = null;
    target.mTimeTv = null;
    target.mRootFl = null;
    target.mTvTop = null;

    target.mVipLabelAllLl = null;
    target.mProLabelTv = null;
    target.mFreeLabelTv = null;
    target.mVipLineView = null;
  }
}

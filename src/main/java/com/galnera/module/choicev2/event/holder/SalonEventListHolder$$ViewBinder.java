/*
 * Looks up the ten views of a salon event row by id and assigns them to SalonEventListHolder's
 * package-visible fields; unbind nulls the same ten fields. Every lookup is required, so a layout
 * missing any of these ids fails at bind time instead of leaving a null field. castView casts each
 * view to its field's declared type, so a view's class in the layout must match that field's type.
 * mCardView must be assigned before the holder subscribes to its clicks, which is why
 * ButterKnife.bind runs first in the holder's constructor.
 */
package com.galnera.module.choicev2.event.holder;

import butterknife.ButterKnife;

import com.galnera.R;

public class SalonEventListHolder$$ViewBinder<T extends SalonEventListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // mCardView is the view whose clicks the holder subscribes to, so this assignment must
        // succeed before that subscription.
        target.mCardView = finder.castView(finder.findRequiredView(source, R.id.card_root, "field 'mCardView'"), R.id.card_root, "field 'mCardView'");
        target.mImageView = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'"), R.id.iv_image, "field 'mImageView'");
        target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mDescTv = finder.castView(finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'"), R.id.tv_desc, "field 'mDescTv'");
        target.mTimeAddressTv = finder.castView(finder.findRequiredView(source, R.id.tv_time_address, "field 'mTimeAddressTv'"), R.id.tv_time_address, "field 'mTimeAddressTv'");
        target.mTagGoldTv = finder.castView(finder.findRequiredView(source, R.id.tv_tag_gold, "field 'mTagGoldTv'"), R.id.tv_tag_gold, "field 'mTagGoldTv'");
        target.mTagBlackTv = finder.castView(finder.findRequiredView(source, R.id.tv_tag_black, "field 'mTagBlackTv'"), R.id.tv_tag_black, "field 'mTagBlackTv'");
        target.mSupperVipPrivateTv = finder.castView(finder.findRequiredView(source, R.id.tv_supper_vip_private, "field 'mSupperVipPrivateTv'"), R.id.tv_supper_vip_private, "field 'mSupperVipPrivateTv'");
        // rl_root and content_layout are both cast to FrameLayout; the holder changes
        // mRootViewFl's background on each bind.
        target.mRootViewFl = finder.castView(finder.findRequiredView(source, R.id.rl_root, "field 'mRootViewFl'"), R.id.rl_root, "field 'mRootViewFl'");
        target.mContentLayout = finder.castView(finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'"), R.id.content_layout, "field 'mContentLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mCardView = null;
        target.mImageView = null;
        target.mTitleTv = null;
        target.mDescTv = null;
        target.mTimeAddressTv = null;
        target.mTagGoldTv = null;
        target.mTagBlackTv = null;
        target.mSupperVipPrivateTv = null;
        target.mRootViewFl = null;
        target.mContentLayout = null;
    }
}

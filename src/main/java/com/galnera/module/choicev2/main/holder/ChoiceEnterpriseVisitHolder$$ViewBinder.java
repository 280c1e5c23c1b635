/*
 * Connects the enterprise-visit card's views to the holder's fields and clears them again. bind
 * finds each view by id in the source, casts it to the field's type where needed, and assigns it.
 * unbind sets all eight fields back to null. The holder's constructor subscribes to mCardView
 * right after super(itemView), so the binding must be complete by then.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceEnterpriseVisitHolder$$ViewBinder<T extends ChoiceEnterpriseVisitHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // mCardView is a plain View, so no cast is needed. The remaining fields pass through
        // castView, which checks that each found view matches the declared type.
        target.mCardView = (View) finder.findRequiredView(source, R.id.card_root, "field 'mCardView'");
        target.mImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'"), R.id.iv_image, "field 'mImageView'");
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mDescTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'"), R.id.tv_desc, "field 'mDescTv'");
        target.mTimeAddressTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_address, "field 'mTimeAddressTv'"), R.id.tv_time_address, "field 'mTimeAddressTv'");
        target.mTagGoldTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tag_gold, "field 'mTagGoldTv'"), R.id.tv_tag_gold, "field 'mTagGoldTv'");
        target.mTagBlackTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tag_black, "field 'mTagBlackTv'"), R.id.tv_tag_black, "field 'mTagBlackTv'");
        target.mSupperVipPrivateTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_supper_vip_private, "field 'mSupperVipPrivateTv'"), R.id.tv_supper_vip_private, "field 'mSupperVipPrivateTv'");
    }

    /**
     * Nulling every field releases the holder's references to the card's views. Any later use of
     * the fields throws.
     */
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
    }
}

/*
 * Looks up each of the eight views that ChoiceEventHolder uses by id inside the source view,
 * stores them into the matching fields of the target, and clears those same fields in unbind.
 * ChoiceEventHolder's constructor subscribes to mCardView right after super(itemView), so bind
 * must have filled these fields by then.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceEventHolder$$ViewBinder<T extends com.galnera.module.choicev2.main.holder.ChoiceEventHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted field name is passed along so that, if the layout lacks this id, the failed
		// lookup can say which field it was for.
		view = (View) finder.findRequiredView(source, R.id.card_root, "field 'mCardView'");
		// mCardView is declared as a plain View, so unlike the other fields it needs no castView
		// check.
		target.mCardView = (View) view;

		view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'");
		// castView checks the found view against the field's type, so a layout that puts some
		// other widget under iv_image fails here, not later in the holder.
		target.mImageView = (ImageView) finder.castView(view, R.id.iv_image, "field 'mImageView'");

		view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
		target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");

		view = (View) finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'");
		target.mDescTv = (TextView) finder.castView(view, R.id.tv_desc, "field 'mDescTv'");

		view = (View) finder.findRequiredView(source, R.id.tv_time_address, "field 'mTimeAddressTv'");
		target.mTimeAddressTv = (TextView) finder.castView(view, R.id.tv_time_address, "field 'mTimeAddressTv'");

		view = (View) finder.findRequiredView(source, R.id.tv_tag_gold, "field 'mTagGoldTv'");
		target.mTagGoldTv = (TextView) finder.castView(view, R.id.tv_tag_gold, "field 'mTagGoldTv'");

		view = (View) finder.findRequiredView(source, R.id.tv_tag_black, "field 'mTagBlackTv'");
		target.mTagBlackTv = (TextView) finder.castView(view, R.id.tv_tag_black, "field 'mTagBlackTv'");

        view = (View) finder.findRequiredView(source, R.id.tv_supper_vip_private, "field 'mSupperVipPrivateTv'");
        target.mSupperVipPrivateTv = (TextView) finder.castView(view, R.id.tv_supper_vip_private, "field 'mSupperVipPrivateTv'");
    }
	
	@Override
	public void unbind(T target) {
		// After unbind the holder holds no view references, and any use of these fields fails
		// until bind runs again.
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

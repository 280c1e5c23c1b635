/*
 * Fills and clears the four view fields of ADVipFissionDialogFragment. bind finds each view in the
 * inflated layout by resource id and casts it to its field's type. unbind sets the same four
 * fields back to null so the fragment no longer holds the views.
 */
package com.galnera.module.ad;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ADVipFissionDialogFragment$$ViewBinder<T extends ADVipFissionDialogFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails binding if the id is not in the layout, and the quoted field name
		// appears in that error.
		view = finder.findRequiredView(source, R.id.iv_ad_image, "field 'mAdImageIv'");
		target.mAdImageIv = finder.castView(view, R.id.iv_ad_image, "field 'mAdImageIv'");
		view = finder.findRequiredView(source, R.id.fl_ad_image, "field 'mAdImageFl'");
		target.mAdImageFl = finder.castView(view, R.id.fl_ad_image, "field 'mAdImageFl'");
		view = finder.findRequiredView(source, R.id.fl_close, "field 'mCloseFl'");
		target.mCloseFl = finder.castView(view, R.id.fl_close, "field 'mCloseFl'");
		view = finder.findRequiredView(source, R.id.tv_hint_text, "field 'mHintTextTv'");
		target.mHintTextTv = finder.castView(view, R.id.tv_hint_text, "field 'mHintTextTv'");
	}

	@Override
	public void unbind(T target) {
		// Clears the fields in the same order that bind set them.
		target.mAdImageIv = null;
		target.mAdImageFl = null;
		target.mCloseFl = null;
		target.mHintTextTv = null;
	}
}

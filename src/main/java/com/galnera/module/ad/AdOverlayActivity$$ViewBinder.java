/*
 * Binds AdOverlayActivity's image view and skip layout by resource id, failing if either is
 * missing, and nulls both fields in unbind.
 */
package com.galnera.module.ad;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class AdOverlayActivity$$ViewBinder<T extends AdOverlayActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each field name is quoted so a failed lookup names it.
		view = finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'");
		target.mImageView = finder.castView(view, R.id.iv_image, "field 'mImageView'");
		view = finder.findRequiredView(source, R.id.tv_skip_ad_layout, "field 'mSkipAdLayout'");
		target.mSkipAdLayout = finder.castView(view, R.id.tv_skip_ad_layout, "field 'mSkipAdLayout'");
	}

	@Override
	public void unbind(T target) {
		target.mImageView = null;
		target.mSkipAdLayout = null;
	}
}

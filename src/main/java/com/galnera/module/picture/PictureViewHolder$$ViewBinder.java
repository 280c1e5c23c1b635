/*
 * Binds and releases the three image views of PictureViewHolder by resource id, on top of whatever
 * the parent binder handles. bind looks up each required view in source and casts it to its field
 * type, and unbind nulls those fields after the parent unbinds.
 */
package com.galnera.module.picture;

import android.view.View;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.galnera.R;

public class PictureViewHolder$$ViewBinder<T extends PictureViewHolder> extends
		AbstractPictureViewHolder$$ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		super.bind(finder, target, source);
		// findRequiredView takes the field description for the error it raises when the id is
		// absent.
		target.mIvAnimated = (PhotoView) finder.castView((View) finder.findRequiredView(source, R.id.id_original_animated, "field 'mIvAnimated'"), R.id.id_original_animated, "field 'mIvAnimated'");
		target.mSsivOriginal = (SubsamplingScaleImageView) finder.castView((View) finder.findRequiredView(source, R.id.id_original_static, "field 'mSsivOriginal'"), R.id.id_original_static, "field 'mSsivOriginal'");
		target.mSsivThumbnail = (SubsamplingScaleImageView) finder.castView((View) finder.findRequiredView(source, R.id.id_thumbnail_static, "field 'mSsivThumbnail'"), R.id.id_thumbnail_static, "field 'mSsivThumbnail'");
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);
		target.mIvAnimated = null;
		target.mSsivOriginal = null;
		target.mSsivThumbnail = null;
	}
}

/*
 * Generated ButterKnife binder for AnthologyListAdapter.ViewHolder: bind finds each of the
 * holder's five views under its id in the row, casts it to the field's type and assigns it, and
 * unbind sets the same fields back to null.
 */
package com.galnera.module.contentpage.anthology;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class AnthologyListAdapter$ViewHolder$$ViewBinder<T extends AnthologyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails rather than returning null if the row layout lacks the id, so
		// every field is non-null once bind returns.
		view = finder.findRequiredView(source, R.id.iv_image, "field 'mImageIv'");
		target.mImageIv = (ImageView) finder.castView(view, R.id.iv_image, "field 'mImageIv'");
		view = finder.findRequiredView(source, R.id.iv_mask, "field 'mMaskIv'");
		target.mMaskIv = (ImageView) finder.castView(view, R.id.iv_mask, "field 'mMaskIv'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
		target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
		view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
		target.mTimeTv = (TextView) finder.castView(view, R.id.tv_time, "field 'mTimeTv'");
		view = finder.findRequiredView(source, R.id.root, "field 'mRootLayout'");
		target.mRootLayout = (FrameLayout) finder.castView(view, R.id.root, "field 'mRootLayout'");
	}

	@Override
	public void unbind(T target) {
		target.mImageIv = null;
		target.mMaskIv = null;
		target.mTitleTv = null;
		target.mTimeTv = null;
		target.mRootLayout = null;
	}
}

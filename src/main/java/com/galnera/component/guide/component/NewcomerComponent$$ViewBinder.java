/*
 * Binds iv_next to mNextIv and iv_right_now to mRightNowIv, and fails if either view is missing;
 * unbind resets both fields to null.
 */
package com.galnera.component.guide.component;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class NewcomerComponent$$ViewBinder<T extends NewcomerComponent> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_next, "field 'mNextIv'");
		target.mNextIv = view;
		view = finder.findRequiredView(source, R.id.iv_right_now, "field 'mRightNowIv'");
		target.mRightNowIv = view;
	}

	@Override
	public void unbind(T target) {
		target.mNextIv = null;
		target.mRightNowIv = null;
	}
}

/*
 * Binds the title bar view of the create-live layout into CreateLiveActivity.mTitleBar, failing if
 * the id is missing, and nulls that field on unbind.
 */
package com.galnera.module.live.record.create;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class CreateLiveActivity$$ViewBinder<T extends CreateLiveActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
		target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
	}

	@Override
	public void unbind(T target) {
		target.mTitleBar = null;
	}
}

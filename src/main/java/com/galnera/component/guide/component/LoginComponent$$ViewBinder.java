/*
 * Binds iv_login_no to mLoginNoIv and iv_login_immediately to mLoginImmediatelyIv on the target,
 * and requires both views to exist; unbind clears both fields to null.
 */
package com.galnera.component.guide.component;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class LoginComponent$$ViewBinder<T extends LoginComponent> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_login_no, "field 'mLoginNoIv'");
		target.mLoginNoIv = view;
		view = finder.findRequiredView(source, R.id.iv_login_immediately, "field 'mLoginImmediatelyIv'");
		target.mLoginImmediatelyIv = view;
	}

	@Override
	public void unbind(T target) {
		target.mLoginNoIv = null;
		target.mLoginImmediatelyIv = null;
	}
}

/*
 * Binds the real-name form's views onto an AuthRealNameActivity and routes taps on the submit
 * button and both clear icons to its single onViewClicked handler, which tells them apart by view
 * ID. bind must run before the activity touches any of these fields, and unbind nulls the same six
 * fields afterwards.
 */
package com.galnera.module.balance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class AuthRealNameActivity$$ViewBinder<T extends com.galnera.module.balance.AuthRealNameActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws, using the quoted description, when the ID is absent from the
		// source, so every view listed here must exist in the layout.
		view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
		target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
		view = finder.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onViewClicked'");
		target.mSubmitBtn = finder.castView(view, R.id.btn_submit, "field 'mSubmitBtn'");
		// The debouncing listener drops a second tap that arrives before the previous one has been
		// dispatched.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.et_name, "field 'mNameEt'");
		target.mNameEt = finder.castView(view, R.id.et_name, "field 'mNameEt'");
		view = finder.findRequiredView(source, R.id.et_id_card, "field 'mIdCardEt'");
		target.mIdCardEt = finder.castView(view, R.id.et_id_card, "field 'mIdCardEt'");
		view = finder.findRequiredView(source, R.id.iv_delete, "field 'mDeleteIv' and method 'onViewClicked'");
		target.mDeleteIv = finder.castView(view, R.id.iv_delete, "field 'mDeleteIv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_id_card_delete, "field 'mIdCardDeleteIv' and method 'onViewClicked'");
		target.mIdCardDeleteIv = finder.castView(view, R.id.iv_id_card_delete, "field 'mIdCardDeleteIv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields are cleared; the click listeners attached in bind stay on the views.
		target.mTitleBar = null;
		target.mSubmitBtn = null;
		target.mNameEt = null;
		target.mIdCardEt = null;
		target.mDeleteIv = null;
		target.mIdCardDeleteIv = null;
	}
}

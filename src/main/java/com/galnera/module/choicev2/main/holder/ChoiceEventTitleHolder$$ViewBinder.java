/*
 * Finds tv_more in the source, stores it as the holder's plain-View mSeeMoreTv, and clears it
 * again on unbind.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceEventTitleHolder$$ViewBinder<T extends ChoiceEventTitleHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.tv_more, "field 'mSeeMoreTv'");
		target.mSeeMoreTv = (View) view;
	}
	
	@Override
	public void unbind(T target) {
		target.mSeeMoreTv = null;
	}
}

/*
 * Finds tv_more in the source, stores it as ChoiceMoreVisitHolder's mSeeMoreTv, and sets the field
 * back to null on unbind; no cast is needed because the field is a plain View.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceMoreVisitHolder$$ViewBinder<T extends com.galnera.module.choicev2.main.holder.ChoiceMoreVisitHolder> implements ButterKnife.ViewBinder<T> {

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

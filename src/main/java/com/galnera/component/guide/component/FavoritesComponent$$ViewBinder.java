/*
 * Binds the view with id iv_favorite_i_know to the target's mFavoriteIKnowTv; findRequiredView
 * fails if that view is absent, and unbind sets the field back to null.
 */
package com.galnera.component.guide.component;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class FavoritesComponent$$ViewBinder<T extends FavoritesComponent> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_favorite_i_know, "field 'mFavoriteIKnowTv'");
		target.mFavoriteIKnowTv = view;
	}

	@Override
	public void unbind(T target) {
		target.mFavoriteIKnowTv = null;
	}
}

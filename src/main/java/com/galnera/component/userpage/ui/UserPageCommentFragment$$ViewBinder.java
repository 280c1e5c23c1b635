/*
 * Binds the recycler view and the multi-state layout of a UserPageCommentFragment by looking each
 * up by id in the given source and casting it to its field type; unbind clears both fields again.
 */
package com.galnera.component.userpage.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class UserPageCommentFragment$$ViewBinder<T extends com.galnera.component.userpage.ui.UserPageCommentFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView is the ButterKnife lookup for a view that must exist, and the quoted
		// field name is the description passed with it.
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
		target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
		target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
	}

	@Override
	public void unbind(T target) {
		target.mRecyclerView = null;
		target.mMultiStateLayout = null;
	}
}

/*
 * Binds the three views that BaseBrowseRecordFragment declares. bind looks up each view by
 * resource id with findRequiredView, casts it and stores it in the target's field, and unbind sets
 * the same three fields back to null. The string argument names the field in the error
 * findRequiredView raises when a view is missing.
 */
package com.galnera.module.browserecord;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class BaseBrowseRecordFragment$$ViewBinder<T extends BaseBrowseRecordFragment> implements butterknife.ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
		target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
		target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
	}

	@Override
	public void unbind(T target) {
		target.mMultiStateLayout = null;
		target.mRecyclerView = null;
		target.mRefreshLayout = null;
	}
}

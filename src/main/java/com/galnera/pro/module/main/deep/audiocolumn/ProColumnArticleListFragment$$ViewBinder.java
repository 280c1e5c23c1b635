/*
 * Looks up the fragment's multi-state layout, refresh layout and recycler view by id in the source
 * view, casts each one to its field's type and assigns it. Each lookup is required, so a missing
 * id fails with the quoted field name in the message.
 */
package com.galnera.pro.module.main.deep.audiocolumn;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProColumnArticleListFragment$$ViewBinder<T extends com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder,
			final T target,
			Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
		target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout,
				"field 'mMultiStateLayout'");
		view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
		target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
	}

	/**
	 * Clears the same three fields that bind set, so the fragment holds no views after its view is
	 * gone.
	 */
	@Override
	public void unbind(T target) {
		target.mMultiStateLayout = null;
		target.mRefreshLayout = null;
		target.mRecyclerView = null;
	}
}

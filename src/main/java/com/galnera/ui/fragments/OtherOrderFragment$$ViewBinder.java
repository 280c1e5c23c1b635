/*
 * Copies the recycler view, refresh layout and state layout out of the inflated layout into
 * OtherOrderFragment's fields, and unbind clears them. Each lookup is required, and the found view
 * is cast to its field's type. The field's name is passed along for error messages.
 */
package com.galnera.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

public class OtherOrderFragment$$ViewBinder<T extends OtherOrderFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
		target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
		view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
		target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
	}

	@Override
	public void unbind(T target) {
		// After unbind, fragment code that still reads these fields finds null.
		target.recyclerView = null;
		target.mRefreshLayout = null;
		target.mMultiStateLayout = null;
	}
}

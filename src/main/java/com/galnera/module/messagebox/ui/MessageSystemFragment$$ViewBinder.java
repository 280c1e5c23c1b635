/*
 * Binds MessageSystemFragment's recycler view, multi-state layout and refresh layout by id,
 * casting each to its field type. If a view is missing, findRequiredView reports the quoted field
 * name. unbind sets all three fields back to null when ButterKnife.unbind runs from the fragment's
 * onDestroyView, so no view is held after that point.
 */
package com.galnera.module.messagebox.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

public class MessageSystemFragment$$ViewBinder<T extends MessageSystemFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
		target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
		view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
		target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
		view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
		target.mRefreshLayout = (HXRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
	}

	/**
	 * Callbacks that run after this point find null view fields.
	 */
	@Override
	public void unbind(T target) {
		target.mRecyclerView = null;
		target.mMultiStateLayout = null;
		target.mRefreshLayout = null;
	}
}

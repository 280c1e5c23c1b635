/*
 * Fills the refresh layout, list and multi-state container fields of a MySubscribeColumnFragment
 * from its inflated view, and clears them again. bind finds each required id, casts it to the
 * field's type and assigns it. unbind nulls all three fields.
 */
package com.galnera.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

public class MySubscribeColumnFragment$$ViewBinder<T extends MySubscribeColumnFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (HXRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    // The list's id here is recyclerview, not recycler_view, so this fragment's layout must use
    // that exact id or the lookup fails.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecycleView'");
    target.mRecycleView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
  }

  @Override
  public void unbind(T target) {
    // After this the fragment's view fields are null; its request subscriptions are cut at
    // DESTROY_VIEW.
    target.mRefreshLayout = null;
    target.mRecycleView = null;
    target.mMultiStateLayout = null;
  }
}

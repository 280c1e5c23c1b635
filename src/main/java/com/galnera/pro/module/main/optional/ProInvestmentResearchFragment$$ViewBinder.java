/*
 * Generated ButterKnife binder for ProInvestmentResearchFragment: bind finds the recycler view,
 * the multi-state layout and the refresh layout by id in the inflated layout, casts each to its
 * field type and assigns it. findRequiredView fails when an id is absent. unbind sets all three
 * fields back to null.
 */
package com.galnera.pro.module.main.optional;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProInvestmentResearchFragment$$ViewBinder<T extends ProInvestmentResearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mMultiStateLayout = null;
    target.mRefreshLayout = null;
  }
}

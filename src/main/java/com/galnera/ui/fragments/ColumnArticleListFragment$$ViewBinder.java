/*
 * Binds three views of the column article list fragment by id, namely the RecyclerView, the
 * refresh layout and the multi-state layout, into its fields, and clears those fields again on
 * unbind. findRequiredView fails when an id is missing, so the fragment's layout must contain all
 * three.
 */
package com.galnera.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

public class ColumnArticleListFragment$$ViewBinder<T extends com.galnera.ui.fragments.ColumnArticleListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (HXRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields is what the fragment's null checks on these views rely on to detect that
    // they are gone.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mMultiStateLayout = null;
  }
}

/*
 * Connects the moment list fragment to its views: bind finds recycler_view and multi_state_layout
 * by id as required views and casts them into the fields, and unbind sets both fields to null.
 */
package com.galnera.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class UserMomentListFragment$$ViewBinder<T extends UserMomentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
  }

  @Override
  public void unbind(T target) {
    // After this the fragment's view fields are null until bind runs again.
    target.mRecyclerView = null;
    target.mMultiStateLayout = null;
  }
}

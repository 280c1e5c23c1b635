/*
 * Finds the required recycler_view in a MenuChannelViewBinder layout and assigns it to
 * mRecyclerView, throwing if the view is missing; unbind clears the field to null.
 */
package com.galnera.module.menu.viewbinder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class MenuChannelViewBinder$$ViewBinder<T extends MenuChannelViewBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}

/*
 * Looks up the required recycler_view and ll_see_more views in a MenuEventViewBinder layout and
 * assigns them to mRecyclerView and mSeeMoreLl. ButterKnife throws if either is missing. Unbind
 * nulls both fields, releasing the views.
 */
package com.galnera.module.menu.viewbinder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class MenuEventViewBinder$$ViewBinder<T extends MenuEventViewBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_see_more, "field 'mSeeMoreLl'");
    target.mSeeMoreLl = finder.castView(view, R.id.ll_see_more, "field 'mSeeMoreLl'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSeeMoreLl = null;
  }
}

/*
 * Binds MyFavoriteFragment's layout views to its fields and sends clicks on the two toolbar icons
 * to the fragment's onClick. bind looks up each required view by resource id in the source and
 * casts it into the matching target field. It wraps each click handler in a debouncing listener.
 * unbind clears the three view fields, so they are valid only between the two calls.
 */
package com.galnera.module.favorite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class MyFavoriteFragment$$ViewBinder<T extends MyFavoriteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mHXRefreshLayout'");
    target.mHXRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mHXRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // Both icons share target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.mMultiStateLayout = null;
    target.mHXRefreshLayout = null;
    target.mRecyclerView = null;
  }
}

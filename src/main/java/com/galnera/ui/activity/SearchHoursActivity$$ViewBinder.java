/*
 * Connects the search-results screen's views to the activity's fields and sends clicks on the back
 * arrow and the sort label to the activity's mOnClick. bind looks up each id in the source and
 * casts it to the field's type. unbind sets the same six fields back to null.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class SearchHoursActivity$$ViewBinder<T extends SearchHoursActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so a renamed id breaks binding at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'mOnClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The back arrow and the sort label share one handler, mOnClick, which tells them apart by
    // view id; the debouncing listener ignores a repeat click arriving before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    view = finder.findRequiredView(source, R.id.tv_content_of, "field 'tvContentOf' and method 'mOnClick'");
    target.tvContentOf = finder.castView(view, R.id.tv_content_of, "field 'tvContentOf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.mOnClick(p0);
      }
    });
  }

  /**
   * Nulls only the fields; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.back = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.mMultiStateLayout = null;
    target.tvContentOf = null;
  }
}

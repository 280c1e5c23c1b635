/*
 * Finds the grid RecyclerView by its id in the source view and assigns it to the holder's field;
 * unbind sets that field back to null.
 */
package com.galnera.module.hole.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class PeriodListAdapter$ViewHolder$$ViewBinder<T extends PeriodListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted field name if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.rv_period_grid, "field 'mPeriodRvGrid'");
    target.mPeriodRvGrid = finder.castView(view, R.id.rv_period_grid, "field 'mPeriodRvGrid'");
  }

  @Override public void unbind(T target) {
    target.mPeriodRvGrid = null;
  }
}

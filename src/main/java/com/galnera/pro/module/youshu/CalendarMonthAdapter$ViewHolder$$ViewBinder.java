/*
 * Binds the month page's day-grid RecyclerView by ID into a CalendarMonthAdapter.ViewHolder, and
 * clears it on unbind.
 */
package com.galnera.pro.module.youshu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class CalendarMonthAdapter$ViewHolder$$ViewBinder<T extends CalendarMonthAdapter.ViewHolder>  implements ButterKnife.ViewBinder<T> {
  public CalendarMonthAdapter$ViewHolder$$ViewBinder() {
  }

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    Object view;
    // Binding runs in the holder constructor before the grid is set up, so a layout without this
    // ID fails here, not later.
    view = finder.findRequiredView(source, R.id.rv_calendar_grid, "field 'mCalendarRvGrid'");
    target.mCalendarRvGrid = (RecyclerView) finder.castView((View) view, R.id.rv_calendar_grid, "field 'mCalendarRvGrid'");
  }

  @Override
  public void unbind(T target) {
    target.mCalendarRvGrid = null;
  }
}

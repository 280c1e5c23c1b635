/*
 * Binds the day cell's date text and hot marker views by ID into a CalendarDayAdapter.ViewHolder,
 * and clears both fields on unbind.
 */
package com.galnera.pro.module.youshu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class CalendarDayAdapter$ViewHolder$$ViewBinder<T extends CalendarDayAdapter.ViewHolder>  implements ButterKnife.ViewBinder<T> {
  public CalendarDayAdapter$ViewHolder$$ViewBinder() {
  }

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    Object view;
    // findRequiredView fails if the layout lacks this ID, and the quoted field name goes into that
    // error message.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mDateTv'");
    target.mDateTv = (TextView) finder.castView((View) view, R.id.tv_date, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.iv_hot, "field 'mHotIv'");
    target.mHotIv = (ImageView) finder.castView((View) view, R.id.iv_hot, "field 'mHotIv'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the holder's null checks on mDateTv and mHotIv skip drawing instead of
    // touching released views.
    target.mDateTv = null;
    target.mHotIv = null;
  }
}

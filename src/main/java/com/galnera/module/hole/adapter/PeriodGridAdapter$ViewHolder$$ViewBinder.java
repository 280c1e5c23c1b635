/*
 * Fills the view fields of a PeriodGridAdapter.ViewHolder by looking up four view ids in the
 * source view and casting each to its field's type. unbind clears the same four fields.
 */
package com.galnera.module.hole.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class PeriodGridAdapter$ViewHolder$$ViewBinder<T extends PeriodGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if the id is missing from the inflated
   * layout, so the layout must contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.period_layout, "field 'mPeriodLayout'");
    target.mPeriodLayout = finder.castView(view, R.id.period_layout, "field 'mPeriodLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mPeriodTitle'");
    target.mPeriodTitle = finder.castView(view, R.id.tv_title, "field 'mPeriodTitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mPeriodDate'");
    target.mPeriodDate = finder.castView(view, R.id.tv_date, "field 'mPeriodDate'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.tv_label, "field 'mLabel'");
  }

  /**
   * Clears only the fields that bind set and leaves the holder's other state alone.
   */
  @Override public void unbind(T target) {
    target.mPeriodLayout = null;
    target.mPeriodTitle = null;
    target.mPeriodDate = null;
    target.mLabel = null;
  }
}

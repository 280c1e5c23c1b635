/*
 * Looks up the sticky banner's frame and date text views by resource id and assigns them to the
 * target's fields, then clears both fields on unbind.
 */
package com.galnera.module.moment.hottest;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class MomentHottestStickyViewBinder$$ViewBinder<T extends MomentHottestStickyViewBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mStickyFl = finder.castView((View) finder.findRequiredView(source, R.id.fl_sticky, "field 'mStickyFl'"), R.id.fl_sticky, "field 'mStickyFl'");
    target.mDateTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'mDateTv'"), R.id.tv_date, "field 'mDateTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the view references so the target keeps no views after unbind.
    target.mStickyFl = null;
    target.mDateTv = null;
  }
}

/*
 * Wires the four TextView fields of MyOrderHolder to views in its layout and clears them again.
 * bind looks up each id in the source and casts the result into the matching field, and unbind
 * sets every field back to null.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class MyOrderHolder$$ViewBinder<T extends com.galnera.ui.holder.MyOrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a missing id fails with a message saying
    // which field it was meant for; one view variable is reused for all four lookups.
    view = finder.findRequiredView(source, R.id.tv_column_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.tv_column_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mPrice'");
    target.mPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'mPayTime'");
    target.mPayTime = (TextView) finder.castView(view, R.id.tv_pay_time, "field 'mPayTime'");
    view = finder.findRequiredView(source, R.id.tv_quote, "field 'mSingleBuyContent'");
    target.mSingleBuyContent = (TextView) finder.castView(view, R.id.tv_quote, "field 'mSingleBuyContent'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null, so setData must not run again until bind has been called.
    target.mTitle = null;
    target.mPrice = null;
    target.mPayTime = null;
    target.mSingleBuyContent = null;
  }
}

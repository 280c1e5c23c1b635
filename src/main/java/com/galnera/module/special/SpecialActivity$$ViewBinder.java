/*
 * Binds the target's mMultiStateLayout field to the view with id multi_state_layout in bind, and
 * sets the field back to null in unbind.
 */
package com.galnera.module.special;

import android.view.View;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class SpecialActivity$$ViewBinder<T extends SpecialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the view is missing, and the quoted field name is only used in
    // that error message.
    view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the field is null, which is why SpecialActivity.setMultiStateLayout checks it
    // before use.
    target.mMultiStateLayout = null;
  }
}

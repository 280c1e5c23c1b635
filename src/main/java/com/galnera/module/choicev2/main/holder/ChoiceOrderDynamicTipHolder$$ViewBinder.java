/*
 * Attaches the count text, label text and button container of a ChoiceOrderDynamicTipHolder row to
 * its fields and clears them again.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceOrderDynamicTipHolder$$ViewBinder<T extends ChoiceOrderDynamicTipHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing, and castView throws when the view's type does
   * not match the field, so each view must exist in the source with the right type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mNumTv'");
    target.mNumTv = finder.castView(view, R.id.tv_num, "field 'mNumTv'");
    view = finder.findRequiredView(source, R.id.tv_read_dynamic, "field 'mReadDynamic'");
    target.mReadDynamic = finder.castView(view, R.id.tv_read_dynamic, "field 'mReadDynamic'");
    view = finder.findRequiredView(source, R.id.ll_btn, "field 'mBtnLl'");
    target.mBtnLl = finder.castView(view, R.id.ll_btn, "field 'mBtnLl'");
  }

  /**
   * Nulls each field set in bind. A new binding needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mNumTv = null;
    target.mReadDynamic = null;
    target.mBtnLl = null;
  }
}

/*
 * Binds the dialog's close icon, button, hint and title to the fragment's fields and clears them
 * again in unbind. No click listeners are attached here; the fragment wires up its clicks through
 * ViewClick after binding.
 */
package com.galnera.module.hole.fragment.shake;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class NoBindWXDialogFragment$$ViewBinder<T extends NoBindWXDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mClose'");
    target.mClose = finder.castView(view, R.id.iv_close, "field 'mClose'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'mTvBtn'");
    target.mTvBtn = finder.castView(view, R.id.tv_btn, "field 'mTvBtn'");
    // The hint field comes from tv_bind_hint, not tv_hint, so the layout has to carry that id.
    view = finder.findRequiredView(source, R.id.tv_bind_hint, "field 'mTvExitHInt'");
    target.mTvExitHInt = finder.castView(view, R.id.tv_bind_hint, "field 'mTvExitHInt'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mClose = null;
    target.mTvBtn = null;
    target.mTvExitHInt = null;
    target.mTvTitle = null;
  }
}

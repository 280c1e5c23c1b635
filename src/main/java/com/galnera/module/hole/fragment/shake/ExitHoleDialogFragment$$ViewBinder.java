/*
 * Binds the exit dialog's title, hint, close icon and button to the fragment's fields. Clicks on
 * the close icon and the button both go to the fragment's onClick, which tells them apart by view
 * id. bind runs when the fragment calls ButterKnife.bind on its inflated layout, and unbind clears
 * the same four fields.
 */
package com.galnera.module.hole.fragment.shake;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class ExitHoleDialogFragment$$ViewBinder<T extends ExitHoleDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every id
    // bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvExitHInt'");
    target.mTvExitHInt = finder.castView(view, R.id.tv_hint, "field 'mTvExitHInt'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    // The debouncing listener suppresses rapid repeat clicks, so one double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'mTvBtn' and method 'onClick'");
    target.mTvBtn = finder.castView(view, R.id.tv_btn, "field 'mTvBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the fields that bind set, so the fragment keeps no references to the views after
    // unbinding.
    target.mTvTitle = null;
    target.mTvExitHInt = null;
    target.mIvClose = null;
    target.mTvBtn = null;
  }
}

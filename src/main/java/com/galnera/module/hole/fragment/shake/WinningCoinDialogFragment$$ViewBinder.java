/*
 * Binds the winning dialog's title, hint, button and close icon to the fragment's fields, and
 * routes button clicks to the fragment's onClick through a debouncing listener. The close icon
 * gets no listener here, because the fragment subscribes to it with ViewClick. unbind clears all
 * four fields.
 */
package com.galnera.module.hole.fragment.shake;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class WinningCoinDialogFragment$$ViewBinder<T extends WinningCoinDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_bind_hint, "field 'mTvBindHint'");
    target.mTvBindHint = finder.castView(view, R.id.tv_bind_hint, "field 'mTvBindHint'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'mTvBtn' and method 'onClick'");
    target.mTvBtn = finder.castView(view, R.id.tv_btn, "field 'mTvBtn'");
    // Debouncing suppresses rapid repeat taps, so a double tap shows the toast once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredView fails with this description if the layout has no iv_close.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mClose'");
    target.mClose = finder.castView(view, R.id.iv_close, "field 'mClose'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvBindHint = null;
    target.mTvBtn = null;
    target.mClose = null;
  }
}

/*
 * Binds TicketImageActivity's pager, dot container and red marker dot to their fields, and sends
 * debounced taps on the cancel view to mOnClick. The cancel view is wired only for clicks, so
 * unbind clears just the three fields.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class TicketImageActivity$$ViewBinder<T extends com.galnera.ui.activity.TicketImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.ll_guide_points, "field 'll_guide_points'");
    target.ll_guide_points = finder.castView(view, R.id.ll_guide_points, "field 'll_guide_points'");
    view = finder.findRequiredView(source, R.id.iv_guide_redPoint, "field 'iv_guide_redPoint'");
    target.iv_guide_redPoint = finder.castView(view, R.id.iv_guide_redPoint, "field 'iv_guide_redPoint'");
    view = finder.findRequiredView(source, R.id.cancel, "method 'mOnClick'");
    // DebouncingOnClickListener drops rapid repeat taps before passing the view to mOnClick, which
    // checks for the cancel id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.ll_guide_points = null;
    target.iv_guide_redPoint = null;
  }
}

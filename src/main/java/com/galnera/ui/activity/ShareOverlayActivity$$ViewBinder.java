/*
 * Connects ShareOverlayActivity to its layout: debounced clicks on the root frame call
 * clickOutside, and unbind does nothing because no view is kept in a field.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class ShareOverlayActivity$$ViewBinder<T extends com.galnera.ui.activity.ShareOverlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_root, "method 'clickOutside'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOutside();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}

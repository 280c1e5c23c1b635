/*
 * Wires a MomentPublishImageHolder to its item view. publish_image is stored in mImageIv, and both
 * it and publish_img_close send debounced taps to the holder's single onClick, which tells them
 * apart by view id. unbind clears mImageIv only.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class MomentPublishImageHolder$$ViewBinder<T extends MomentPublishImageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.publish_image, "field 'mImageIv' and method 'onClick'");
    target.mImageIv = finder.castView(view, R.id.publish_image, "field 'mImageIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The close button is looked up only to attach its listener; the holder keeps no field for it.
    view = (View) finder.findRequiredView(source, R.id.publish_img_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mImageIv = null;
  }
}

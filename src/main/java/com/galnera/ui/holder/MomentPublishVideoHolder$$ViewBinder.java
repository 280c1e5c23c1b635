/*
 * Wires a MomentPublishVideoHolder to its item view. video_image is stored in mVideoImageIv, and
 * both it and publish_video_remove forward debounced taps to the holder's onClick, which switches
 * on the view id. unbind clears mVideoImageIv.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class MomentPublishVideoHolder$$ViewBinder<T extends MomentPublishVideoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.video_image, "field 'mVideoImageIv' and method 'onClick'");
    target.mVideoImageIv = finder.castView(view, R.id.video_image, "field 'mVideoImageIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // publish_video_remove is looked up only to attach the listener, so the holder keeps no
    // reference to it.
    view = (View) finder.findRequiredView(source, R.id.publish_video_remove, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mVideoImageIv = null;
  }
}

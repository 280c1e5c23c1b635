/*
 * Wires a MomentPublishAddViewHolder to its item view. It stores publish_image in the holder's
 * field and routes taps on add_icon to the holder's onClick. unbind clears the field again.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class MomentPublishAddViewHolder$$ViewBinder<T extends MomentPublishAddViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.publishImage = finder.castView((View) finder.findRequiredView(source, R.id.publish_image, "field 'publishImage'"), R.id.publish_image, "field 'publishImage'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.add_icon, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap does not open
    // the action sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.publishImage = null;
  }
}

/*
 * Binds and clears InteractiveZoneHolder's mCommentTv. bind looks up tv_interactive_zone in the
 * source, failing if it is absent, and casts it to TextView. unbind sets the field back to null.
 */
package com.galnera.module.live.liveroom.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class InteractiveZoneHolder$$ViewBinder<T extends InteractiveZoneHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_interactive_zone, "field 'mCommentTv'");
    target.mCommentTv = (TextView) finder.castView(view, R.id.tv_interactive_zone, "field 'mCommentTv'");
  }

  @Override
  public void unbind(T target) {
    target.mCommentTv = null;
  }
}

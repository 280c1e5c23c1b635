/*
 * Wires a LiveFilterGuideComponent to its layout: bind finds both required views in the source and
 * stores them on the target, and unbind nulls both fields again.
 */
package com.galnera.component.guide.component;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class LiveFilterGuideComponent$$ViewBinder<T extends LiveFilterGuideComponent> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_right, "field 'mTopRightIv'");
    target.mTopRightIv = view;
    view = finder.findRequiredView(source, R.id.iv_i_know, "field 'mIKnowIv'");
    // Cast to ImageView to match the field's declared type.
    target.mIKnowIv = finder.castView(view, R.id.iv_i_know, "field 'mIKnowIv'");
  }

  @Override public void unbind(T target) {
    target.mTopRightIv = null;
    target.mIKnowIv = null;
  }
}

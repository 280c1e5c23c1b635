/*
 * Binds the required view with id iv_float_image into mFloatImageView during bind, failing if it
 * is absent or of the wrong type, and nulls the field during unbind.
 */
package com.galnera.module.article.ui.anim;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

// Generated code from Butter Knife. Do not modify!
public class TimelineFloatV2AnimViewBinder$$ViewBinder<T extends com.galnera.module.article.ui.anim.TimelineFloatV2AnimViewBinder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_float_image, "field 'mFloatImageView'");
    target.mFloatImageView = finder.castView(view, R.id.iv_float_image, "field 'mFloatImageView'");
  }

  @Override public void unbind(T target) {
    target.mFloatImageView = null;
  }
}

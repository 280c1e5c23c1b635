/*
 * Binds the single required view with id iv_float_image into mFloatLayout on bind and nulls that
 * field on unbind; a missing or mistyped view makes bind fail.
 */
package com.galnera.module.article.ui.anim;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

// Generated code from Butter Knife. Do not modify!
public class TimelineFloatAnimViewBinder$$ViewBinder<T extends com.galnera.module.article.ui.anim.TimelineFloatAnimViewBinder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_float_image, "field 'mFloatLayout'");
    target.mFloatLayout = finder.castView(view, R.id.iv_float_image, "field 'mFloatLayout'");
  }

  @Override public void unbind(T target) {
    target.mFloatLayout = null;
  }
}

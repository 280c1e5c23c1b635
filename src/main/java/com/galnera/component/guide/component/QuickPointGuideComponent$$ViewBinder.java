/*
 * Binds QuickPointGuideComponent's three view fields by id from the bound view. findRequiredView
 * fails with the field name in its message when an id is absent. castView converts the found view
 * to the field's ImageView type. unbind clears all three fields.
 */
package com.galnera.component.guide.component;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class QuickPointGuideComponent$$ViewBinder<T extends QuickPointGuideComponent> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_right, "field 'mTopRightIv'");
    // No cast is needed here because mTopRightIv is declared as a plain View.
    target.mTopRightIv = (View) view;
    view = finder.findRequiredView(source, R.id.iv_center_hint, "field 'mCenterHintIv'");
    target.mCenterHintIv = finder.castView(view, R.id.iv_center_hint, "field 'mCenterHintIv'");
    view = finder.findRequiredView(source, R.id.iv_i_know, "field 'mIKnowIv'");
    target.mIKnowIv = finder.castView(view, R.id.iv_i_know, "field 'mIKnowIv'");
  }

  @Override
  public void unbind(T target) {
    target.mTopRightIv = null;
    target.mCenterHintIv = null;
    target.mIKnowIv = null;
  }
}

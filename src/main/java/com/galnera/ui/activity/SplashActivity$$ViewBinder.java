/*
 * Binds SplashActivity's root frame and first-publish logo to mRootFl and mFirstPublishIv; both
 * views are required, and unbind clears both fields.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class SplashActivity$$ViewBinder<T extends com.galnera.ui.activity.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id and uses the description string in its error message.
    view = finder.findRequiredView(source, R.id.fl_root, "field 'mRootFl'");
    target.mRootFl = finder.castView(view, R.id.fl_root, "field 'mRootFl'");
    view = finder.findRequiredView(source, R.id.iv_first_publish, "field 'mFirstPublishIv'");
    target.mFirstPublishIv = finder.castView(view, R.id.iv_first_publish, "field 'mFirstPublishIv'");
  }

  @Override public void unbind(T target) {
    target.mRootFl = null;
    target.mFirstPublishIv = null;
  }
}

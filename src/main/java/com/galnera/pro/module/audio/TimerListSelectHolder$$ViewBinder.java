/*
 * Binds mStatusIv and mContentIv of TimerListSelectHolder from the row view with findRequiredView,
 * which fails naming the field when an id is missing, casting each to its declared type; unbind
 * nulls both.
 */
package com.galnera.pro.module.audio;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class TimerListSelectHolder$$ViewBinder<T extends com.galnera.pro.module.audio.TimerListSelectHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mStatusIv'");
    target.mStatusIv = finder.castView(view, R.id.iv_status, "field 'mStatusIv'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContentIv'");
    target.mContentIv = finder.castView(view, R.id.tv_content, "field 'mContentIv'");
  }

  @Override public void unbind(T target) {
    target.mStatusIv = null;
    target.mContentIv = null;
  }
}

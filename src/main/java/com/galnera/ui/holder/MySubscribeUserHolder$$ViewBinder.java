/*
 * Connects MySubscribeUserHolder's four view fields, the root layout, avatar, name and
 * introduction, to views found by resource id. bind casts each required view to its field type,
 * and unbind sets all four fields back to null. The holder triggers bind from its constructor, so
 * the fields are ready before its own bind method runs.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class MySubscribeUserHolder$$ViewBinder<T extends MySubscribeUserHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the failure raised when this id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.ll_rootview, "field 'll_rootview'");
    target.ll_rootview = finder.castView(view, R.id.ll_rootview, "field 'll_rootview'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'tv_introduction'");
    target.tv_introduction = finder.castView(view, R.id.tv_introduction, "field 'tv_introduction'");
  }

  @Override public void unbind(T target) {
    target.ll_rootview = null;
    target.avatar = null;
    target.tv_name = null;
    target.tv_introduction = null;
  }
}

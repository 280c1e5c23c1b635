/*
 * Connects BaseMomentFeedHolder's two layout fields. bind finds fly_all and rel_moment_item_all in
 * the item view and stores them cast to their field types, and unbind sets both back to null.
 */
package com.galnera.module.moment.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galnera.R;

public class BaseMomentFeedHolder$$ViewBinder<T extends BaseMomentFeedHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // fly_all becomes mRootView, which the holder reads padding from and listens to for clicks.
    view = finder.findRequiredView(source, R.id.fly_all, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.fly_all, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.rel_moment_item_all, "field 'mMomentItemAllRel'");
    target.mMomentItemAllRel = finder.castView(view, R.id.rel_moment_item_all, "field 'mMomentItemAllRel'");
  }

  @Override
  public void unbind(T target) {
    target.mRootView = null;
    target.mMomentItemAllRel = null;
  }
}

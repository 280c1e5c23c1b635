/*
 * Binds the three views a NoImageADViewHolder uses into its fields by id, failing when any id is
 * missing from the layout; the quoted strings name the field in that failure. unbind sets the same
 * fields back to null.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class NoImageADViewHolder$$ViewBinder<T extends com.galnera.ui.holder.NoImageADViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_item_all, "field 'home_item_all'");
    target.home_item_all = finder.castView(view, R.id.home_item_all, "field 'home_item_all'");
    view = finder.findRequiredView(source, R.id.home_item_title, "field 'title'");
    target.title = finder.castView(view, R.id.home_item_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.item_ad, "field 'item_ad'");
    target.item_ad = finder.castView(view, R.id.item_ad, "field 'item_ad'");
  }

  @Override
  public void unbind(T target) {
    target.home_item_all = null;
    target.title = null;
    target.item_ad = null;
  }
}

/*
 * Binds the title_bar view from source into the activity's mTitleBar field, and clears that field
 * again in unbind.
 */
package com.galnera.module.menu.event;

import butterknife.ButterKnife;

import com.galnera.R;

public class EventListActivity$$ViewBinder<T extends EventListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
  }
}

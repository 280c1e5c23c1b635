/*
 * Binds the view with id title_bar into mTitleBar, failing if the layout lacks it, and clears that
 * field on unbind.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class SearchUserListActivity$$ViewBinder<T extends SearchUserListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
  }
}

/*
 * Binds the activity's title bar field to its view by id on bind and clears it on unbind.
 */
package com.galnera.pro.module.main.deep.audiocolumn;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

public class ProColumnArticleListActivity$$ViewBinder<T extends ProColumnArticleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A layout without this id fails at bind time.
    target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
  }
}

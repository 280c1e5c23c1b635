/*
 * Wires the activity's title bar, tab strip and view pager fields from the inflated layout by id,
 * and clears them again on unbind.
 */
package com.galnera.pro.module.main.deep.column;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.ExposureViewPager;
import com.galnera.widget.base.DnSlidingTabLayout;
import com.galnera.widget.titlebar.TitleBar;

public class ProColumnListActivity$$ViewBinder<T extends ProColumnListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, and castView
    // does the same when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (DnSlidingTabLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ExposureViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released after unbind.
    target.mTitleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}

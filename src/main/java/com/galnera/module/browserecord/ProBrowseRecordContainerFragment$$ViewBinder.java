/*
 * Generated view binder that fills and clears the container fragment's title bar, tab strip and
 * pager. bind looks each one up by id and casts it to the field's type, and unbind drops all three
 * references.
 */
package com.galnera.module.browserecord;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

public class ProBrowseRecordContainerFragment$$ViewBinder<T extends ProBrowseRecordContainerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the id is missing from the layout, so a renamed id surfaces at
    // bind time rather than as a later null.
    target.mTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
    target.mTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the fragment from holding on to views after its layout is gone.
    target.mTitleBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

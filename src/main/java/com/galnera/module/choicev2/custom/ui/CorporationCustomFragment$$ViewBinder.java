/*
 * Binds the title bar, tab strip, pager and state layout of a CorporationCustomFragment into its
 * fields by id, and nulls them on unbind.
 */
package com.galnera.module.choicev2.custom.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnera.R;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.titlebar.TitleBar;

public class CorporationCustomFragment$$ViewBinder<T extends com.galnera.module.choicev2.custom.ui.CorporationCustomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id makes findRequiredView fail with the quoted field name in the message. castView
    // converts each view to its field's declared type.
    target.mTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
    target.mTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    target.mMultiStateLayout = finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references to the views, so any later read of them sees null.
    target.mTitleBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mMultiStateLayout = null;
  }
}

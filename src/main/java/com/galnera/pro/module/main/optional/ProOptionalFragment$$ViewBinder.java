/*
 * Binds the five view fields of ProOptionalFragment from the layout by id through ButterKnife's
 * Finder, and clears them again on unbind. Each lookup is required, so a missing id fails the bind
 * rather than leaving a null field.
 */
package com.galnera.pro.module.main.optional;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProOptionalFragment$$ViewBinder<T extends com.galnera.pro.module.main.optional.ProOptionalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cl_title_bar, "field 'mTitleBarCl'");
    target.mTitleBarCl = finder.castView(view, R.id.cl_title_bar, "field 'mTitleBarCl'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mSearchIv'");
    // No cast is needed here because mSearchIv is declared as a plain View.
    target.mSearchIv =  view;
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'mRefreshIv'");
    target.mRefreshIv = finder.castView(view, R.id.iv_refresh, "field 'mRefreshIv'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the view references after the view is destroyed; several fragment
    // methods null-check these fields before use.
    target.mTitleBarCl = null;
    target.mSearchIv = null;
    target.mRefreshIv = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

/*
 * Wires the fragment's package-private view fields to views found by id in the inflated layout,
 * using Butter Knife. bind looks up each view with findRequiredView, which fails with the quoted
 * field description if the id is missing. It then casts the view to the field's type. unbind sets
 * the same fields back to null, so the fragment stops holding views after its layout is gone. The
 * fragment's setup code uses these fields without null checks, so bind has to have run first.
 */
package com.galnera.module.news;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class NewsContainerFragment$$ViewBinder<T extends com.galnera.module.news.NewsContainerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup. Each pair of lines finds the view and then casts
    // it, passing the same id and description so that any error names the field.
    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.fl_menu, "field 'mMenuFl'");
    target.mMenuFl = finder.castView(view, R.id.fl_menu, "field 'mMenuFl'");
    view = finder.findRequiredView(source, R.id.fl_search, "field 'mSearchFl'");
    target.mSearchFl = finder.castView(view, R.id.fl_search, "field 'mSearchFl'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mTitleBarRl'");
    target.mTitleBarRl = finder.castView(view, R.id.rl_title_bar, "field 'mTitleBarRl'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    // The status bar spacer is stored as a plain View with no cast, because its field is declared
    // as View.
    view = finder.findRequiredView(source, R.id.view_status_bar_holder, "field 'mBarHolder'");
    target.mBarHolder = view;
    view = finder.findRequiredView(source, R.id.hole_text_layout, "field 'mHoleTextLayout'");
    target.mHoleTextLayout = finder.castView(view, R.id.hole_text_layout, "field 'mHoleTextLayout'");
    view = finder.findRequiredView(source, R.id.hole_text, "field 'mHoleStatusTv'");
    target.mHoleStatusTv = finder.castView(view, R.id.hole_text, "field 'mHoleStatusTv'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'mRefreshLoadingView'");
    target.mRefreshLoadingView = finder.castView(view, R.id.loading_view, "field 'mRefreshLoadingView'");
    view = finder.findRequiredView(source, R.id.hole_loading_view, "field 'mTriangleLoadingView'");
    target.mTriangleLoadingView = finder.castView(view, R.id.hole_loading_view, "field 'mTriangleLoadingView'");
    view = finder.findRequiredView(source, R.id.hx_refresh_header, "field 'mHXRefreshNewsHeader'");
    target.mHXRefreshNewsHeader = finder.castView(view, R.id.hx_refresh_header, "field 'mHXRefreshNewsHeader'");
  }

  /**
   * Clears every field that bind sets, in the same order. This list has to change along with bind
   * whenever a binding is added or removed.
   */
  @Override
  public void unbind(T target) {
    target.mRootView = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mMenuFl = null;
    target.mSearchFl = null;
    target.mTitleBarRl = null;
    target.mRefreshLayout = null;
    target.mBarHolder = null;
    target.mHoleTextLayout = null;
    target.mHoleStatusTv = null;
    target.mRefreshLoadingView = null;
    target.mTriangleLoadingView = null;
    target.mHXRefreshNewsHeader = null;
  }
}

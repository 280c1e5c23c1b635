/*
 * Wires TigerGroupActivity's layout to its view fields in the Butter Knife ViewBinder form. bind
 * looks up each id in the source, casts the view to the field's type and stores it on the target.
 * It also sends clicks on both back icons to target.onClick. unbind clears every field that bind
 * assigned, so any field added to or removed from bind must be matched there.
 */
package com.galnera.module.choicev2.tigergroup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class TigerGroupActivity$$ViewBinder<T extends TigerGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so every id bound here must exist in activity_tiger_group.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mHXRefreshLayout'");
    target.mHXRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mHXRefreshLayout'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appbar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'mToolbarLayout'");
    target.mToolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'mToolbarLayout'");
    view = finder.findRequiredView(source, R.id.header_holder, "field 'mHeaderHolderLayout'");
    target.mHeaderHolderLayout = finder.castView(view, R.id.header_holder, "field 'mHeaderHolderLayout'");
    view = finder.findRequiredView(source, R.id.iv_back_gray, "field 'mBackGrayIv' and method 'onClick'");
    target.mBackGrayIv = finder.castView(view, R.id.iv_back_gray, "field 'mBackGrayIv'");
    // The debouncing listener filters rapid repeated clicks before calling target.onClick, which
    // chooses its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_white, "field 'mBackWhiteIv' and method 'onClick'");
    target.mBackWhiteIv = finder.castView(view, R.id.iv_back_white, "field 'mBackWhiteIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_header_bg, "field 'mHeaderBg'");
    target.mHeaderBg = finder.castView(view, R.id.iv_header_bg, "field 'mHeaderBg'");
    view = finder.findRequiredView(source, R.id.tv_tiger_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_tiger_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_tiger_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.tv_tiger_desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.tv_tiger_desc2, "field 'mDesc2'");
    target.mDesc2 = finder.castView(view, R.id.tv_tiger_desc2, "field 'mDesc2'");
    // The field is a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_status_bar_title_holder, "field 'mStatusBarTitleHolderView'");
    target.mStatusBarTitleHolderView = view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  /**
   * Sets the same thirteen fields that bind assigned back to null; the click listeners stay
   * attached to the views.
   */
  @Override public void unbind(T target) {
    target.mHXRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mToolbarLayout = null;
    target.mHeaderHolderLayout = null;
    target.mBackGrayIv = null;
    target.mBackWhiteIv = null;
    target.mHeaderBg = null;
    target.mTitle = null;
    target.mDesc = null;
    target.mDesc2 = null;
    target.mStatusBarTitleHolderView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

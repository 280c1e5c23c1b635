/*
 * Copies views from an inflated layout into the matching package-private fields of
 * MomentContainerFragment, and clears them again later. bind resolves each field by resource id
 * through the ButterKnife finder. It first looks the view up as required, then casts it to the
 * field's type, passing the field name along for error messages. unbind sets the same thirteen
 * fields back to null, so the fragment stops holding views once its view is gone.
 */
package com.galnera.module.moment.container;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.galnera.R;
import com.galnera.widget.CircleImageView;
import com.galnera.widget.MomentAwesomeTabLayout;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

/**
 * The generic bound lets one binder serve MomentContainerFragment and any subclass of it, since
 * every assigned field is declared on that class.
 */
public class MomentContainerFragment$$ViewBinder<T extends MomentContainerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of calls finds the view by id and fails if
    // the id is missing, because the lookup is required. It then casts the view and fails with the
    // field name if the view has another type.
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = (MomentAwesomeTabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = (View) finder.findRequiredView(source, R.id.app_bar, "field 'mAppBarLayout'");
    target.mAppBarLayout = (AppBarLayout) finder.castView(view, R.id.app_bar, "field 'mAppBarLayout'");
    // The status bar holder is stored as a plain View, so it needs no cast step.
    view = (View) finder.findRequiredView(source, R.id.status_bar_holder, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = (View) finder.findRequiredView(source, R.id.tv_message_num, "field 'mMessageNumTv'");
    target.mMessageNumTv = (TextView) finder.castView(view, R.id.tv_message_num, "field 'mMessageNumTv'");
    view = (View) finder.findRequiredView(source, R.id.fl_publish, "field 'mPublishFl'");
    target.mPublishFl = (FrameLayout) finder.castView(view, R.id.fl_publish, "field 'mPublishFl'");
    view = (View) finder.findRequiredView(source, R.id.fl_message, "field 'mMessageFl'");
    target.mMessageFl = (FrameLayout) finder.castView(view, R.id.fl_message, "field 'mMessageFl'");
    view = (View) finder.findRequiredView(source, R.id.fl_live, "field 'mLiveFl'");
    target.mLiveFl = (FrameLayout) finder.castView(view, R.id.fl_live, "field 'mLiveFl'");
    view = (View) finder.findRequiredView(source, R.id.iv_live_icon, "field 'mLiveIcon'");
    target.mLiveIcon = (CircleImageView) finder.castView(view, R.id.iv_live_icon, "field 'mLiveIcon'");
    view = (View) finder.findRequiredView(source, R.id.iv_time_icon, "field 'mTimeIcon'");
    target.mTimeIcon = (ImageView) finder.castView(view, R.id.iv_time_icon, "field 'mTimeIcon'");
    view = (View) finder.findRequiredView(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'");
    target.mCoordinatorLayout = (CoordinatorLayout) finder.castView(view, R.id.coordinator_layout, "field 'mCoordinatorLayout'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (HXRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.fl_record, "field 'mRecordFl'");
    target.mRecordFl = (FrameLayout) finder.castView(view, R.id.fl_record, "field 'mRecordFl'");
  }

  /**
   * Nulls exactly the fields that bind assigned, in the same order. Call it once the view
   * hierarchy is discarded so the fragment keeps no stale views.
   */
  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mAppBarLayout = null;
    target.mStatusBar = null;
    target.mMessageNumTv = null;
    target.mPublishFl = null;
    target.mMessageFl = null;
    target.mLiveFl = null;
    target.mLiveIcon = null;
    target.mTimeIcon = null;
    target.mCoordinatorLayout = null;
    target.mRefreshLayout = null;
    target.mRecordFl = null;
  }
}

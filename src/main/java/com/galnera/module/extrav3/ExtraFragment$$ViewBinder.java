/*
 * Connects ExtraFragment's package-private view fields to the views of its inflated layout and
 * later clears them, as a ButterKnife ViewBinder. bind looks up each listed id in source through
 * the Finder, casts the view where the field is narrower than View, and assigns it on the target.
 * The dan_mu_switch view also gets a click listener that forwards to the target's onClick. unbind
 * nulls the same set of fields, so code in the fragment that runs after teardown has to null-check
 * them.
 */
package com.galnera.module.extrav3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

/**
 * The bound on T lets one binder serve ExtraFragment and its subclasses, because bind and unbind
 * touch only fields and onClick that ExtraFragment declares in this package.
 */
public class ExtraFragment$$ViewBinder<T extends ExtraFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds a view and then stores it, so
    // the order of pairs does not matter.
    View view;
    // findRequiredView throws when the id is absent from source instead of returning null, and the
    // quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mBgIv'");
    // castView checks the found view against the field's declared type, so a layout whose iv_bg is
    // not an ImageView fails here with the same field description.
    target.mBgIv = finder.castView(view, R.id.iv_bg, "field 'mBgIv'");
    view = finder.findRequiredView(source, R.id.iv_mask, "field 'mMaskIv'");
    target.mMaskIv = finder.castView(view, R.id.iv_mask, "field 'mMaskIv'");
    view = finder.findRequiredView(source, R.id.iv_mask_normal, "field 'mMaskNormalIv'");
    target.mMaskNormalIv = finder.castView(view, R.id.iv_mask_normal, "field 'mMaskNormalIv'");
    view = finder.findRequiredView(source, R.id.view_overlay, "field 'mOverlayView'");
    // mOverlayView is typed plain View, so no cast is needed and the found view is stored
    // directly; mHolderView, mTabLayoutWrapper and mBlankLineView are handled the same way.
    target.mOverlayView = view;
    view = finder.findRequiredView(source, R.id.view_bottom_bar, "field 'mBottomBarLayout'");
    target.mBottomBarLayout = finder.castView(view, R.id.view_bottom_bar, "field 'mBottomBarLayout'");
    view = finder.findRequiredView(source, R.id.extra_dan_view, "field 'mDanMuExtraView'");
    target.mDanMuExtraView = finder.castView(view, R.id.extra_dan_view, "field 'mDanMuExtraView'");
    // The description mentions both the field and the onClick binding, because the same lookup
    // feeds the field and the click listener below.
    view = finder.findRequiredView(source, R.id.dan_mu_switch, "field 'mDanMuSwitch' and method 'onClick'");
    target.mDanMuSwitch = finder.castView(view, R.id.dan_mu_switch, "field 'mDanMuSwitch'");
    // The listener is attached to the found view, which is the same object now held in
    // target.mDanMuSwitch; DebouncingOnClickListener drops a second click that arrives before the
    // first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // ExtraFragment.onClick switches on the view id, so the clicked view is passed through
        // unchanged.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    view = finder.findRequiredView(source, R.id.fl_extra_tag_normal, "field 'mExtraTagNormalFl'");
    target.mExtraTagNormalFl = finder.castView(view, R.id.fl_extra_tag_normal, "field 'mExtraTagNormalFl'");
    view = finder.findRequiredView(source, R.id.fl_extra_tag_sponsor, "field 'mExtraTagSponsorFl'");
    target.mExtraTagSponsorFl = finder.castView(view, R.id.fl_extra_tag_sponsor, "field 'mExtraTagSponsorFl'");
    view = finder.findRequiredView(source, R.id.tv_extra_tag_sponsor, "field 'mExtraTagSponsorTv'");
    target.mExtraTagSponsorTv = finder.castView(view, R.id.tv_extra_tag_sponsor, "field 'mExtraTagSponsorTv'");
    view = finder.findRequiredView(source, R.id.tv_extra_tag_normal, "field 'mExtraTagNormalTv'");
    target.mExtraTagNormalTv = finder.castView(view, R.id.tv_extra_tag_normal, "field 'mExtraTagNormalTv'");
    view = finder.findRequiredView(source, R.id.holder_view, "field 'mHolderView'");
    target.mHolderView = view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appbar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.tab_layout_wrapper, "field 'mTabLayoutWrapper'");
    target.mTabLayoutWrapper = view;
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'mToolbarLayout'");
    target.mToolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'mToolbarLayout'");
    view = finder.findRequiredView(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'");
    target.mCoordinatorLayout = finder.castView(view, R.id.coordinator_layout, "field 'mCoordinatorLayout'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.tv_content, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.tv_date, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mNumberTv'");
    target.mNumberTv = finder.castView(view, R.id.tv_number, "field 'mNumberTv'");
    view = finder.findRequiredView(source, R.id.blank_line_view, "field 'mBlankLineView'");
    target.mBlankLineView = view;
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the switch view itself, and the
    // views are not detached or otherwise changed here.
    target.mBgIv = null;
    target.mMaskIv = null;
    target.mMaskNormalIv = null;
    target.mOverlayView = null;
    target.mBottomBarLayout = null;
    target.mDanMuExtraView = null;
    target.mDanMuSwitch = null;
    target.mMultiStateLayout = null;
    target.mExtraTagNormalFl = null;
    target.mExtraTagSponsorFl = null;
    target.mExtraTagSponsorTv = null;
    target.mExtraTagNormalTv = null;
    target.mHolderView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mAppBarLayout = null;
    target.mTabLayoutWrapper = null;
    target.mToolbarLayout = null;
    target.mCoordinatorLayout = null;
    target.mContentTv = null;
    target.mTitleTv = null;
    target.mDateTv = null;
    target.mNumberTv = null;
    target.mBlankLineView = null;
  }
}

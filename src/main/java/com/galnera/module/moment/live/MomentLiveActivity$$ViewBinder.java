/*
 * Binds the live-topic screen's layout onto the fields of a MomentLiveActivity and attaches its
 * click handlers, then clears those fields again on unbind. bind looks up each view id through the
 * Finder, casts the view to the field's declared type and stores it on the target. Five of the
 * views also get a DebouncingOnClickListener, and all of them forward to the target's single
 * onClick(View). unbind nulls the same 38 fields in the same order, so the two lists must stay in
 * step: a field that bind sets and unbind skips keeps its view reference after unbind.
 */
package com.galnera.module.moment.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galnera.R;
import com.galnera.widget.SignalAnimationView;

/**
 * T is bounded by MomentLiveActivity, so the same binder also serves subclasses. The fields are
 * assigned directly, which is why the activity declares them package-visible rather than private.
 */
public class MomentLiveActivity$$ViewBinder<T extends MomentLiveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is stored into its field before
        // the next lookup replaces it.
        View view;
        // findRequiredView fails at bind time when the id is absent from the inflated layout, and
        // the quoted description names the field in that error. castView fails in the same way
        // when the view is not of the requested class.
        view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        view = (View) finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'");
        target.mAppBarLayout = (AppBarLayout) finder.castView(view, R.id.appbar, "field 'mAppBarLayout'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_layout, "field 'mToolbarLayout'");
        target.mToolbarLayout = (CollapsingToolbarLayout) finder.castView(view, R.id.toolbar_layout, "field 'mToolbarLayout'");
        view = (View) finder.findRequiredView(source, R.id.holder_content_view, "field 'mHolderContentView'");
        target.mHolderContentView = (FrameLayout) finder.castView(view, R.id.holder_content_view, "field 'mHolderContentView'");
        view = (View) finder.findRequiredView(source, R.id.top_layout, "field 'mTopLayout'");
        target.mTopLayout = (RelativeLayout) finder.castView(view, R.id.top_layout, "field 'mTopLayout'");
        // The description names both the field and the method because this view is stored and also
        // receives a click listener. The listener goes on the same instance that was just cast
        // into mBackWhiteIv.
        view = (View) finder.findRequiredView(source, R.id.iv_back_white, "field 'mBackWhiteIv' and method 'onClick'");
        target.mBackWhiteIv = (ImageView) finder.castView(view, R.id.iv_back_white, "field 'mBackWhiteIv'");
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
        // double tap on back does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is a final parameter so the anonymous listener can capture it. Every
                // wired view forwards here, and onClick tells them apart by view id.
                target.onClick(p0);
            }
        });
        // The share button goes through the same debounced path, and onClick maps its id to
        // share().
        view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'mShareIv' and method 'onClick'");
        target.mShareIv = (ImageView) finder.castView(view, R.id.iv_share, "field 'mShareIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_live_image, "field 'mLiveImage'");
        target.mLiveImage = (ImageView) finder.castView(view, R.id.iv_live_image, "field 'mLiveImage'");
        view = (View) finder.findRequiredView(source, R.id.live_mask, "field 'mLiveMask'");
        // mLiveMask is declared as a plain View, so the found view is stored without a castView
        // step.
        target.mLiveMask = view;
        view = (View) finder.findRequiredView(source, R.id.live_topic_layout, "field 'mLiveTopicLayout'");
        target.mLiveTopicLayout = (LinearLayout) finder.castView(view, R.id.live_topic_layout, "field 'mLiveTopicLayout'");
        view = (View) finder.findRequiredView(source, R.id.live_status_layout, "field 'mLiveStatusLayout'");
        target.mLiveStatusLayout = (LinearLayout) finder.castView(view, R.id.live_status_layout, "field 'mLiveStatusLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_live_name, "field 'mLiveTitleTv'");
        target.mLiveTitleTv = (TextView) finder.castView(view, R.id.tv_live_name, "field 'mLiveTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_live_status, "field 'mLiveStatusTv'");
        target.mLiveStatusTv = (TextView) finder.castView(view, R.id.tv_live_status, "field 'mLiveStatusTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_live_people, "field 'mLivePeopleTv'");
        target.mLivePeopleTv = (TextView) finder.castView(view, R.id.tv_live_people, "field 'mLivePeopleTv'");
        view = (View) finder.findRequiredView(source, R.id.live_loading_view, "field 'mLiveLoadingView'");
        target.mLiveLoadingView = (SignalAnimationView) finder.castView(view, R.id.live_loading_view, "field 'mLiveLoadingView'");
        view = (View) finder.findRequiredView(source, R.id.live_info_layout, "field 'mLiveInfoLayout'");
        target.mLiveInfoLayout = (LinearLayout) finder.castView(view, R.id.live_info_layout, "field 'mLiveInfoLayout'");
        view = (View) finder.findRequiredView(source, R.id.live_content_layout, "field 'mLiveContentLayout'");
        target.mLiveContentLayout = (LinearLayout) finder.castView(view, R.id.live_content_layout, "field 'mLiveContentLayout'");
        view = (View) finder.findRequiredView(source, R.id.live_time_layout, "field 'mLiveTimeLayout'");
        target.mLiveTimeLayout = (LinearLayout) finder.castView(view, R.id.live_time_layout, "field 'mLiveTimeLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_live_desc, "field 'mLiveDesTv'");
        target.mLiveDesTv = (TextView) finder.castView(view, R.id.tv_live_desc, "field 'mLiveDesTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_live_start_time, "field 'mLiveStartTimeTv'");
        target.mLiveStartTimeTv = (TextView) finder.castView(view, R.id.tv_live_start_time, "field 'mLiveStartTimeTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_live_end_time, "field 'mLiveEndTimeTv'");
        target.mLiveEndTimeTv = (TextView) finder.castView(view, R.id.tv_live_end_time, "field 'mLiveEndTimeTv'");
        // The six "_copy" views form a second info, time and description block. The activity shows
        // it in place of the first block once the header has collapsed past its ceiling.
        view = (View) finder.findRequiredView(source, R.id.live_info_layout_copy, "field 'mLiveInfoCopyLayout'");
        target.mLiveInfoCopyLayout = (LinearLayout) finder.castView(view, R.id.live_info_layout_copy, "field 'mLiveInfoCopyLayout'");
        view = (View) finder.findRequiredView(source, R.id.live_content_layout_copy, "field 'mLiveContentCopyLayout'");
        target.mLiveContentCopyLayout = (LinearLayout) finder.castView(view, R.id.live_content_layout_copy, "field 'mLiveContentCopyLayout'");
        view = (View) finder.findRequiredView(source, R.id.live_time_layout_copy, "field 'mLiveTimeCopyLayout'");
        target.mLiveTimeCopyLayout = (LinearLayout) finder.castView(view, R.id.live_time_layout_copy, "field 'mLiveTimeCopyLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_live_desc_copy, "field 'mLiveDesCopyTv'");
        target.mLiveDesCopyTv = (TextView) finder.castView(view, R.id.tv_live_desc_copy, "field 'mLiveDesCopyTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_live_start_time_copy, "field 'mLiveStartTimeCopyTv'");
        target.mLiveStartTimeCopyTv = (TextView) finder.castView(view, R.id.tv_live_start_time_copy, "field 'mLiveStartTimeCopyTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_live_end_time_copy, "field 'mLiveEndTimeCopyTv'");
        target.mLiveEndTimeCopyTv = (TextView) finder.castView(view, R.id.tv_live_end_time_copy, "field 'mLiveEndTimeCopyTv'");
        // The new-content card is clickable as a whole, and onClick routes its id to
        // newLiveNumClick.
        view = (View) finder.findRequiredView(source, R.id.cv_new_live, "field 'mNewLiveCv' and method 'onClick'");
        target.mNewLiveCv = (CardView) finder.castView(view, R.id.cv_new_live, "field 'mNewLiveCv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_new_live_status, "field 'mNewLiveStatusTv'");
        target.mNewLiveStatusTv = (TextView) finder.castView(view, R.id.tv_new_live_status, "field 'mNewLiveStatusTv'");
        // The on-site text and the discussion frame below share one branch in onClick, which opens
        // the publish screen.
        view = (View) finder.findRequiredView(source, R.id.tv_on_site, "field 'mOnSiteTv' and method 'onClick'");
        target.mOnSiteTv = (TextView) finder.castView(view, R.id.tv_on_site, "field 'mOnSiteTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_bottom_all, "field 'mBottomAllLl'");
        target.mBottomAllLl = (LinearLayout) finder.castView(view, R.id.ll_bottom_all, "field 'mBottomAllLl'");
        view = (View) finder.findRequiredView(source, R.id.tv_in_discuss, "field 'mInDiscussTv'");
        target.mInDiscussTv = (TextView) finder.castView(view, R.id.tv_in_discuss, "field 'mInDiscussTv'");
        // This frame is the container of mInDiscussTv, and only the frame gets the listener, so
        // taps on the text reach onClick through its parent.
        view = (View) finder.findRequiredView(source, R.id.fl_in_discuss_all, "field 'mInDiscussAllFl' and method 'onClick'");
        target.mInDiscussAllFl = (FrameLayout) finder.castView(view, R.id.fl_in_discuss_all, "field 'mInDiscussAllFl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The tab layout and view pager are only bound here; the activity links them later in
        // initFragmentPage.
        view = (View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = (SlidingTabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");

        // The reservation bar takes no listener in this binder; the activity subscribes to its
        // clicks through ViewClick in init.
        view = (View) finder.findRequiredView(source, R.id.ll_bottom_reserve_status_all, "field 'mBottomReserveStatusAll'");
        target.mBottomReserveStatusAll = (LinearLayout) finder.castView(view, R.id.ll_bottom_reserve_status_all, "field 'mBottomReserveStatusAll'");
        view = (View) finder.findRequiredView(source, R.id.tv_reserve_status, "field 'mReserveStatusTv'");
        target.mReserveStatusTv = (TextView) finder.castView(view, R.id.tv_reserve_status, "field 'mReserveStatusTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_reserve_start_time, "field 'mReserveStartTimeTv'");
        target.mReserveStartTimeTv = (TextView) finder.castView(view, R.id.tv_reserve_start_time, "field 'mReserveStartTimeTv'");
    }

    /**
     * Clearing the fields drops the activity's references to the views, but the click listeners
     * stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mMultiStateLayout = null;
        target.mAppBarLayout = null;
        target.mToolbarLayout = null;
        target.mHolderContentView = null;
        target.mTopLayout = null;
        target.mBackWhiteIv = null;
        target.mShareIv = null;
        target.mLiveImage = null;
        target.mLiveMask = null;
        target.mLiveTopicLayout = null;
        target.mLiveStatusLayout = null;
        target.mLiveTitleTv = null;
        target.mLiveStatusTv = null;
        target.mLivePeopleTv = null;
        target.mLiveLoadingView = null;
        target.mLiveInfoLayout = null;
        target.mLiveContentLayout = null;
        target.mLiveTimeLayout = null;
        target.mLiveDesTv = null;
        target.mLiveStartTimeTv = null;
        target.mLiveEndTimeTv = null;
        target.mLiveInfoCopyLayout = null;
        target.mLiveContentCopyLayout = null;
        target.mLiveTimeCopyLayout = null;
        target.mLiveDesCopyTv = null;
        target.mLiveStartTimeCopyTv = null;
        target.mLiveEndTimeCopyTv = null;
        target.mNewLiveCv = null;
        target.mNewLiveStatusTv = null;
        target.mOnSiteTv = null;
        target.mBottomAllLl = null;
        target.mInDiscussTv = null;
        target.mInDiscussAllFl = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        target.mBottomReserveStatusAll = null;
        target.mReserveStatusTv = null;
        target.mReserveStartTimeTv = null;
    }
}

/*
 * Connects the HoleNormalFragment's layout views to its fields by resource id, and later
 * disconnects them. In bind, each id is looked up through the finder as a required view, and every
 * lookup passes a description string that names the field. Views assigned to a more specific
 * widget type also go through castView, while fields typed as plain View take the found view
 * directly. unbind nulls the same 38 fields, so bind must run before the fields are read, and
 * nothing should touch them after unbind.
 */
package com.galnera.module.hole.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galnera.R;
import com.galnera.component.userpage.widget.HXViewPager;

/**
 * Type parameter T lets this binder fill any subclass of HoleNormalFragment, because it only
 * writes fields declared on that class.
 */
public class HoleNormalFragment$$ViewBinder<T extends HoleNormalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same id and description are passed to both calls, so a missing view and a view of
        // the wrong widget class are each reported against the field name 'mBgIv'.
        target.mBgIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bg, "field 'mBgIv'"), R.id.iv_bg, "field 'mBgIv'");
        target.mAdIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_ad, "field 'mAdIv'"), R.id.iv_ad, "field 'mAdIv'");
        target.mCommentMaskView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_comment_mask_img, "field 'mCommentMaskView'"),
                R.id.iv_comment_mask_img, "field 'mCommentMaskView'");
        target.mDateTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'mDateTv'"), R.id.tv_date, "field 'mDateTv'");
        target.mLocationTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'mLocationTv'"), R.id.tv_location, "field 'mLocationTv'");
        target.mDateLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_date, "field 'mDateLl'"), R.id.ll_date, "field 'mDateLl'");
        target.mLocationLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_location, "field 'mLocationLl'"), R.id.ll_location, "field 'mLocationLl'");
        // This field is typed as plain View, so the found view is assigned without castView and no
        // type check is made.
        target.mTimeLocationLayout = (View) finder.findRequiredView(source, R.id.time_location_layout, "field 'mTimeLocationLayout'");
        target.mShareIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_share, "field 'mShareIv'"), R.id.iv_share, "field 'mShareIv'");
        target.mAvatarIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'"), R.id.iv_avatar, "field 'mAvatarIv'");
        target.mShareWrapper = (View) finder.findRequiredView(source, R.id.iv_share_wrapper, "field 'mShareWrapper'");
        target.mShareHolder = (View) finder.findRequiredView(source, R.id.iv_share_holder, "field 'mShareHolder'");
        target.mSponsorLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_sponsor, "field 'mSponsorLayout'"), R.id.ll_sponsor, "field 'mSponsorLayout'");
        target.mSponsorIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_sponsor, "field 'mSponsorIv'"), R.id.iv_sponsor, "field 'mSponsorIv'");
        target.mDescTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'"), R.id.tv_desc, "field 'mDescTv'");
        target.mLabelTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'"), R.id.tv_label, "field 'mLabelTv'");
        target.mSkipAdLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_skip_ad_layout, "field 'mSkipAdLayout'"), R.id.tv_skip_ad_layout, "field 'mSkipAdLayout'");
        target.mSkipAdTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_skip_ad, "field 'mSkipAdTv'"), R.id.tv_skip_ad, "field 'mSkipAdTv'");
        target.mPvTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pv, "field 'mPvTv'"), R.id.tv_pv, "field 'mPvTv'");
        // The id must belong to a RelativeLayout, or castView fails; changing the layout root of
        // this id also requires changing the field type.
        target.mBottomOtherInfoRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_bottom_other_info, "field 'mBottomOtherInfoRl'"), R.id.rl_bottom_other_info, "field 'mBottomOtherInfoRl'");
        target.mCopyrightTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_copyright, "field 'mCopyrightTv'"), R.id.tv_copyright, "field 'mCopyrightTv'");
        target.mHeaderLayout = (View) finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
        target.mHolderView = (View) finder.findRequiredView(source, R.id.holder_view, "field 'mHolderView'");
        // AppBarLayout, CollapsingToolbarLayout and the custom HXViewPager are checked by castView
        // like the platform widgets, so the layout must use exactly these classes or subclasses of
        // them.
        target.mAppBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'"), R.id.appbar, "field 'mAppBarLayout'");
        target.mToolbarLayout = (CollapsingToolbarLayout) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_layout, "field 'mToolbarLayout'"), R.id.toolbar_layout, "field 'mToolbarLayout'");
        target.mViewPager = (HXViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
        // The root, content, mask and comment containers are kept as plain View, so only View
        // methods are available on them without an explicit cast.
        target.mRootView = (View) finder.findRequiredView(source, R.id.root_layout, "field 'mRootView'");
        target.mContentMask = (View) finder.findRequiredView(source, R.id.iv_content_mask, "field 'mContentMask'");
        target.mContentView = (View) finder.findRequiredView(source, R.id.content_layout, "field 'mContentView'");
        target.mCommentLayout = (View) finder.findRequiredView(source, R.id.coordinator_layout, "field 'mCommentLayout'");
        target.mImageLayout = (View) finder.findRequiredView(source, R.id.hole_image_layout, "field 'mImageLayout'");
        target.mCommentDayTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_day, "field 'mCommentDayTv'"), R.id.tv_comment_day, "field 'mCommentDayTv'");
        target.mCommentWeekTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_week, "field 'mCommentWeekTv'"), R.id.tv_comment_week, "field 'mCommentWeekTv'");
        // The two fake comment TextViews have their own ids, separate from tv_comment_day and
        // tv_comment_week, and both pairs must exist in the layout.
        target.mCommentDayFakeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_day_fake, "field 'mCommentDayFakeTv'"), R.id.tv_comment_day_fake, "field 'mCommentDayFakeTv'");
        target.mCommentWeekFakeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_week_fake, "field 'mCommentWeekFakeTv'"), R.id.tv_comment_week_fake, "field 'mCommentWeekFakeTv'");
        target.mTitleLayout = (View) finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
        target.mPeriodLayout = (View) finder.findRequiredView(source, R.id.period_layout, "field 'mPeriodLayout'");
        target.mPeriodTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_period, "field 'mPeriodTv'"), R.id.tv_period, "field 'mPeriodTv'");
    }

    /**
     * Clears every field that bind set, in the same order, so the fragment no longer holds
     * references to the views.
     */
    @Override
    public void unbind(T target) {
        target.mBgIv = null;
        target.mAdIv = null;
        target.mCommentMaskView = null;
        target.mDateTv = null;
        target.mLocationTv = null;
        target.mDateLl = null;
        target.mLocationLl = null;
        target.mTimeLocationLayout = null;
        target.mShareIv = null;
        target.mAvatarIv = null;
        target.mShareWrapper = null;
        target.mShareHolder = null;
        target.mSponsorLayout = null;
        target.mSponsorIv = null;
        target.mDescTv = null;
        target.mLabelTv = null;
        target.mSkipAdLayout = null;
        target.mSkipAdTv = null;
        target.mPvTv = null;
        target.mBottomOtherInfoRl = null;
        target.mCopyrightTv = null;
        target.mHeaderLayout = null;
        target.mHolderView = null;
        target.mAppBarLayout = null;
        target.mToolbarLayout = null;
        target.mViewPager = null;
        target.mRootView = null;
        target.mContentMask = null;
        target.mContentView = null;
        target.mCommentLayout = null;
        target.mImageLayout = null;
        target.mCommentDayTv = null;
        target.mCommentWeekTv = null;
        target.mCommentDayFakeTv = null;
        target.mCommentWeekFakeTv = null;
        target.mTitleLayout = null;
        target.mPeriodLayout = null;
        target.mPeriodTv = null;
    }
}

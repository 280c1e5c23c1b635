/*
 * Copies the views of the fragment's layout into its view fields, and clears those fields again.
 * bind looks up every id in source through the Finder's findRequiredView. Where the field type is
 * narrower than View, it also passes the result through castView. The description string passed
 * with each lookup names the target field, so a missing or mistyped view reports which field
 * failed. unbind sets to null exactly the fields that bind assigned. The fragment may touch these
 * fields only between a bind and the next unbind.
 */
package com.galnera.pro.module.main.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.galnera.R;
import com.galnera.pro.widget.refresh.ProRefreshLayout;
import com.galnera.widget.menu.ProMenuView;

/**
 * T is bounded by ProMineFragment so the binder can assign the fragment's fields directly. Those
 * fields must therefore stay non-private in ProMineFragment, and each needs a matching id here.
 */
public class ProMineFragment$$ViewBinder<T extends ProMineFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the Finder searches for ids. bind must run after the layout holding all
     * these ids exists, because every lookup is required rather than optional.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Fields typed as plain View take the findRequiredView result as it is. No castView step
        // is needed because there is nothing narrower to check.
        target.mBellIv = (View) finder.findRequiredView(source, R.id.iv_bell, "field 'mBellIv'");
        target.mRedDotIv = (View) finder.findRequiredView(source, R.id.iv_bell_red_dot, "field 'mRedDotIv'");
        target.mSettingsIv = (View) finder.findRequiredView(source, R.id.iv_settings, "field 'mSettingsIv'");
        // castView checks the found view against the field's declared type. The same id and
        // description are passed again, so a type mismatch also names the field that failed.
        target.mNameBottomTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name_bottom, "field 'mNameBottomTv'"), R.id.tv_name_bottom, "field 'mNameBottomTv'");
        target.mVipLl = (View) finder.findRequiredView(source, R.id.ll_vip, "field 'mVipLl'");
        target.mVipNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_name, "field 'mVipNameTv'"), R.id.tv_vip_name, "field 'mVipNameTv'");
        target.mExpireTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_expire_time, "field 'mExpireTimeTv'"), R.id.tv_expire_time, "field 'mExpireTimeTv'");
        target.mAvatarIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'"), R.id.iv_avatar, "field 'mAvatarIv'");
        target.mCommentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment, "field 'mCommentTv'"), R.id.tv_comment, "field 'mCommentTv'");
        target.mCommentCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'mCommentCountTv'"), R.id.tv_comment_count, "field 'mCommentCountTv'");
        target.mFavoriteTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_favorite, "field 'mFavoriteTv'"), R.id.tv_favorite, "field 'mFavoriteTv'");
        target.mFavoriteCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_favorite_count, "field 'mFavoriteCountTv'"), R.id.tv_favorite_count, "field 'mFavoriteCountTv'");
        target.mAgreeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_agree, "field 'mAgreeTv'"), R.id.tv_agree, "field 'mAgreeTv'");
        target.mAgreeCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_agree_count, "field 'mAgreeCountTv'"), R.id.tv_agree_count, "field 'mAgreeCountTv'");
        target.mNameTopTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name_top, "field 'mNameTopTv'"), R.id.tv_name_top, "field 'mNameTopTv'");
        target.mStatusBarView = (View) finder.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
        target.mUserInfoLl = (View) finder.findRequiredView(source, R.id.ll_user_info, "field 'mUserInfoLl'");
        // Bound as a ViewGroup, so the view at wrapper_layout must be a container or the cast
        // fails.
        target.mWrapperView = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.wrapper_layout, "field 'mWrapperView'"), R.id.wrapper_layout, "field 'mWrapperView'");
        // The view at refresh_layout must be a ProRefreshLayout. The fragment calls its drag,
        // header and intercept methods directly.
        target.mProRefreshLayout = (ProRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mProRefreshLayout'"), R.id.refresh_layout, "field 'mProRefreshLayout'");
        target.mVincentIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_vincent, "field 'mVincentIv'"), R.id.iv_vincent, "field 'mVincentIv'");
        target.mHeaderView = (View) finder.findRequiredView(source, R.id.view_header, "field 'mHeaderView'");
        target.mFeedbackLayout = (View) finder.findRequiredView(source, R.id.cl_feedback, "field 'mFeedbackLayout'");
        target.mFeedbackRedTagLayout = (View) finder.findRequiredView(source, R.id.feedback_red_tag_layout, "field 'mFeedbackRedTagLayout'");
        // The multi-state view must be a MultiStateLayout because the fragment switches its state
        // and listens for its state views.
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mHolderView = (View) finder.findRequiredView(source, R.id.holder_view, "field 'mHolderView'");
        target.mCoordinatorLayout = (View) finder.findRequiredView(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'");
        target.mToolbarLayout = (View) finder.findRequiredView(source, R.id.toolbar_layout, "field 'mToolbarLayout'");
        // The app bar must be an AppBarLayout, since the fragment registers its offset listener on
        // this field.
        target.mAppBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'"), R.id.appbar, "field 'mAppBarLayout'");
        target.mStartNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_start_name, "field 'mStartNameTv'"), R.id.tv_start_name, "field 'mStartNameTv'");
        target.mEndNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_end_name, "field 'mEndNameTv'"), R.id.tv_end_name, "field 'mEndNameTv'");
        // This id and the menu ids below must all be ProMenuView in the layout. The fragment sets
        // titles and click handlers on them as that type.
        target.mOpenAccountBenefit = (ProMenuView) finder.castView((View) finder.findRequiredView(source, R.id.open_account_benefit, "field 'mOpenAccountBenefit'"), R.id.open_account_benefit, "field 'mOpenAccountBenefit'");
        target.mBannerIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_banner, "field 'mBannerIv'"), R.id.iv_banner, "field 'mBannerIv'");
        target.mBrowseHistoryMv = (ProMenuView) finder.castView((View) finder.findRequiredView(source, R.id.mv_browse_history, "field 'mBrowseHistoryMv'"), R.id.mv_browse_history, "field 'mBrowseHistoryMv'");
        target.mMyTrendMv = (ProMenuView) finder.castView((View) finder.findRequiredView(source, R.id.mv_my_trend, "field 'mMyTrendMv'"), R.id.mv_my_trend, "field 'mMyTrendMv'");
        target.mOrderMv = (ProMenuView) finder.castView((View) finder.findRequiredView(source, R.id.mv_order, "field 'mOrderMv'"), R.id.mv_order, "field 'mOrderMv'");
        target.mRedemptionCodeMv = (ProMenuView) finder.castView((View) finder.findRequiredView(source, R.id.mv_redemption_code, "field 'mRedemptionCodeMv'"), R.id.mv_redemption_code, "field 'mRedemptionCodeMv'");
        target.mAboutUsMv = (ProMenuView) finder.castView((View) finder.findRequiredView(source, R.id.mv_about_us, "field 'mAboutUsMv'"), R.id.mv_about_us, "field 'mAboutUsMv'");
        // Only the group-show ids numbered 0, 2, 5, 6, 7 and 8 are bound. Adding another requires
        // the field, the layout id and an unbind entry together.
        target.mGroupShow0 = (ProMenuView) finder.castView((View) finder.findRequiredView(source, R.id.mv_group_show0, "field 'mGroupShow0'"), R.id.mv_group_show0, "field 'mGroupShow0'");
        target.mGroupShow2 = (ProMenuView) finder.castView((View) finder.findRequiredView(source, R.id.mv_group_show2, "field 'mGroupShow2'"), R.id.mv_group_show2, "field 'mGroupShow2'");
        target.mGroupShow5 = (ProMenuView) finder.castView((View) finder.findRequiredView(source, R.id.mv_group_show5, "field 'mGroupShow5'"), R.id.mv_group_show5, "field 'mGroupShow5'");
        target.mGroupShow6 = (ProMenuView) finder.castView((View) finder.findRequiredView(source, R.id.mv_group_show6, "field 'mGroupShow6'"), R.id.mv_group_show6, "field 'mGroupShow6'");
        target.mGroupShow7 = (ProMenuView) finder.castView((View) finder.findRequiredView(source, R.id.mv_group_show7, "field 'mGroupShow7'"), R.id.mv_group_show7, "field 'mGroupShow7'");
        target.mGroupShow8 = (ProMenuView) finder.castView((View) finder.findRequiredView(source, R.id.mv_group_show8, "field 'mGroupShow8'"), R.id.mv_group_show8, "field 'mGroupShow8'");
    }

    /**
     * Nulls every field that bind set, so the fragment stops holding views once its view is torn
     * down. Callbacks that can fire later must therefore check for null first, as showRedDot,
     * hideRedDot, showContent and the settings layout listener do.
     */
    @Override
    public void unbind(T target) {
        // The order mirrors bind. When a field is added or removed, both lists have to change
        // together or a view reference outlives the layout.
        target.mBellIv = null;
        target.mRedDotIv = null;
        target.mSettingsIv = null;
        target.mNameBottomTv = null;
        target.mVipLl = null;
        target.mVipNameTv = null;
        target.mExpireTimeTv = null;
        target.mAvatarIv = null;
        target.mCommentTv = null;
        target.mCommentCountTv = null;
        target.mFavoriteTv = null;
        target.mFavoriteCountTv = null;
        target.mAgreeTv = null;
        target.mAgreeCountTv = null;
        target.mNameTopTv = null;
        target.mStatusBarView = null;
        target.mUserInfoLl = null;
        target.mWrapperView = null;
        target.mProRefreshLayout = null;
        target.mVincentIv = null;
        target.mHeaderView = null;
        target.mFeedbackLayout = null;
        target.mFeedbackRedTagLayout = null;
        target.mMultiStateLayout = null;
        target.mHolderView = null;
        target.mCoordinatorLayout = null;
        target.mToolbarLayout = null;
        target.mAppBarLayout = null;
        target.mStartNameTv = null;
        target.mEndNameTv = null;
        target.mOpenAccountBenefit = null;
        target.mBannerIv = null;
        target.mBrowseHistoryMv = null;
        target.mMyTrendMv = null;
        target.mOrderMv = null;
        target.mRedemptionCodeMv = null;
        target.mAboutUsMv = null;
        target.mGroupShow0 = null;
        target.mGroupShow2 = null;
        target.mGroupShow5 = null;
        target.mGroupShow6 = null;
        target.mGroupShow7 = null;
        target.mGroupShow8 = null;
    }
}

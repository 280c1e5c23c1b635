/*
 * Connects a LiveRoomFragment to its views. bind looks up each view by id under source, casts it
 * to the field's type and stores it on the target; unbind sets every one of those fields back to
 * null. Three views also get click listeners that forward to target.onClick, so one method
 * receives all three clicks, each with the clicked view as argument. Every id looked up here has
 * to exist under source, since a missing one stops bind with an error naming the field. The nested
 * stub classes have binders of their own.
 */
package com.galnera.module.live.liveroom;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnera.R;
import com.galnera.component.userpage.widget.HXViewPager;
import com.galnera.widget.CountDownView;
import com.galnera.widget.HandleEventConstraintLayout;
import com.galnera.widget.LiveDoubleClickView;
import com.galnera.widget.SignalAnimationView;
import com.galnera.widget.player.VideoPlayerLive;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * T may be any LiveRoomFragment subtype. The assigned fields are written directly from this
 * package, so they cannot be private.
 */
public class LiveRoomFragment$$ViewBinder<T extends LiveRoomFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mLikeViewLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_like_view, "field 'mLikeViewLayout'"), R.id.layout_like_view, "field 'mLikeViewLayout'");
        // live_video_layout must hold a HandleEventConstraintLayout or a subclass, otherwise
        // castView fails here at bind time.
        target.mLiveVideoLayout = (HandleEventConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.live_video_layout, "field 'mLiveVideoLayout'"), R.id.live_video_layout, "field 'mLiveVideoLayout'");
        target.mLiveContentLayoutAll = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.live_content_layout_all, "field 'mLiveContentLayoutAll'"), R.id.live_content_layout_all, "field 'mLiveContentLayoutAll'");
        // A change of container type in the layout has to be matched in the field's type, since
        // the cast is checked when bind runs, not when the field is first used.
        target.mLiveContentLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.live_content_layout, "field 'mLiveContentLayout'"), R.id.live_content_layout, "field 'mLiveContentLayout'");
        target.mLiveStatusLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.live_status_layout, "field 'mLiveStatusLayout'"), R.id.live_status_layout, "field 'mLiveStatusLayout'");
        target.mLiveStatusTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_status, "field 'mLiveStatusTv'"), R.id.tv_live_status, "field 'mLiveStatusTv'");
        target.mPeopleNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_people_num, "field 'mPeopleNumTv'"), R.id.tv_people_num, "field 'mPeopleNumTv'");
        // live_loading_view is also the id that AudioPlayModeViewStub's binder reads for
        // mSignalView. This binder takes whichever view of that id findViewById returns under its
        // source.
        target.mLiveLoadingView = (SignalAnimationView) finder.castView((View) finder.findRequiredView(source, R.id.live_loading_view, "field 'mLiveLoadingView'"), R.id.live_loading_view, "field 'mLiveLoadingView'");
        // iv_icon is searched across the whole source, not inside view_volume_light, so it has to
        // be unique there for the right icon to bind.
        target.mVolumeLightLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_volume_light, "field 'mVolumeLightLayout'"), R.id.view_volume_light, "field 'mVolumeLightLayout'");
        target.mVolumeLightIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'mVolumeLightIv'"), R.id.iv_icon, "field 'mVolumeLightIv'");
        target.mVolumeLightPb = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.video_volume_progressbar, "field 'mVolumeLightPb'"), R.id.video_volume_progressbar, "field 'mVolumeLightPb'");
        // For views with a click binding, the view is found once into the reused local view, cast
        // into the field, and then given the listener, so the field and the listener act on the
        // same instance.
        View view = (View) finder.findRequiredView(source, R.id.tv_go_live, "field 'mGoLiveTv' and method 'onClick'");
        target.mGoLiveTv = (TextView) finder.castView(view, R.id.tv_go_live, "field 'mGoLiveTv'");
        // DebouncingOnClickListener forwards a click only while its shared enabled flag is on. A
        // click turns the flag off and posts a task that turns it back on, so taps landing before
        // that task runs are dropped, across all three of these views together.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The id tv_new_live_status ends up in mNewLiveCountTv; search by id when tracing this
        // view, since the names differ.
        view = (View) finder.findRequiredView(source, R.id.tv_new_live_status, "field 'mNewLiveCountTv' and method 'onClick'");
        target.mNewLiveCountTv = (TextView) finder.castView(view, R.id.tv_new_live_status, "field 'mNewLiveCountTv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLiveOperateLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.live_operate_layout, "field 'mLiveOperateLayout'"), R.id.live_operate_layout, "field 'mLiveOperateLayout'");
        target.mLiveReserveTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_reserve, "field 'mLiveReserveTv'"), R.id.tv_live_reserve, "field 'mLiveReserveTv'");
        target.mLiveCommentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_comment, "field 'mLiveCommentTv'"), R.id.tv_live_comment, "field 'mLiveCommentTv'");
        // Fields typed as plain View skip castView, since no cast can fail for them.
        target.mPlayModeSwitchGuideView = (View) finder.findRequiredView(source, R.id.iv_play_mode_switch_guide, "field 'mPlayModeSwitchGuideView'");
        target.mMenuIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_menu, "field 'mMenuIv'"), R.id.iv_menu, "field 'mMenuIv'");
        target.mLayoutLikeIv = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_live_like, "field 'mLayoutLikeIv'"), R.id.layout_live_like, "field 'mLayoutLikeIv'");
        // iv_live_like is a LiveDoubleClickView, yet its clicks go through the same debounced
        // listener to target.onClick as the other two.
        view = (View) finder.findRequiredView(source, R.id.iv_live_like, "field 'mLiveLikeIv' and method 'onClick'");
        target.mLiveLikeIv = (LiveDoubleClickView) finder.castView(view, R.id.iv_live_like, "field 'mLiveLikeIv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLiveShareIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_live_share, "field 'mLiveShareIv'"), R.id.iv_live_share, "field 'mLiveShareIv'");
        target.mOperateOptionLayout = (View) finder.findRequiredView(source, R.id.operate_option_layout, "field 'mOperateOptionLayout'");
        target.mBroadcastLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.live_broadcast_layout, "field 'mBroadcastLayout'"), R.id.live_broadcast_layout, "field 'mBroadcastLayout'");
        target.mLivePageLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.live_page_layout, "field 'mLivePageLayout'"), R.id.live_page_layout, "field 'mLivePageLayout'");
        // The ad container, image and close button are each found across the whole source, not
        // inside live_ad_layout.
        target.mLiveAdLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.live_ad_layout, "field 'mLiveAdLayout'"), R.id.live_ad_layout, "field 'mLiveAdLayout'");
        target.mAdIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_ad, "field 'mAdIv'"), R.id.iv_ad, "field 'mAdIv'");
        target.mAdCloseIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_ad_close, "field 'mAdCloseIv'"), R.id.iv_ad_close, "field 'mAdCloseIv'");
        // The tab layout and the view pager are bound as separate fields; nothing here links them.
        target.mTabLayout = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
        target.mViewPager = (HXViewPager) finder.castView((View) finder.findRequiredView(source, R.id.live_room_viewpager, "field 'mViewPager'"), R.id.live_room_viewpager, "field 'mViewPager'");
        target.mCountDownView = (CountDownView) finder.castView((View) finder.findRequiredView(source, R.id.live_count_down, "field 'mCountDownView'"), R.id.live_count_down, "field 'mCountDownView'");
        target.mVideoView = (PLVideoTextureView) finder.castView((View) finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'"), R.id.video_view, "field 'mVideoView'");
        target.mVideoPlayer = (VideoPlayerLive) finder.castView((View) finder.findRequiredView(source, R.id.video_player, "field 'mVideoPlayer'"), R.id.video_player, "field 'mVideoPlayer'");
        target.mAgreeNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_agree_num, "field 'mAgreeNumTv'"), R.id.text_agree_num, "field 'mAgreeNumTv'");
        // mSingleTapPlayIv and the three mask views are stored as plain View, so only View methods
        // are available on them without a further cast.
        target.mSingleTapPlayIv = (View) finder.findRequiredView(source, R.id.iv_single_tap_play, "field 'mSingleTapPlayIv'");
        target.mMaskView = (View) finder.findRequiredView(source, R.id.mask_view, "field 'mMaskView'");
        target.mTopMaskView = (View) finder.findRequiredView(source, R.id.top_mask_view, "field 'mTopMaskView'");
        target.mLivingBottomMaskView = (View) finder.findRequiredView(source, R.id.living_bottom_mask_view, "field 'mLivingBottomMaskView'");
        // mBackIv, mCloseIv and mShareIv are View fields as well, so any view type at those ids is
        // accepted.
        target.mBackIv = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mBackIv'");
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mCloseIv = (View) finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
        // top_layout is also read by AudioPlayModeViewStub's binder. Which view each binder gets
        // depends on the source each one is given.
        target.mTopLayout = (View) finder.findRequiredView(source, R.id.top_layout, "field 'mTopLayout'");
        target.mCoverIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'mCoverIv'"), R.id.iv_cover, "field 'mCoverIv'");
        target.mHintView = (View) finder.findRequiredView(source, R.id.hint_view, "field 'mHintView'");
        target.mShareIv = (View) finder.findRequiredView(source, R.id.iv_share, "field 'mShareIv'");
        target.mCommentSwitchIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_comment_switch, "field 'mCommentSwitchIv'"), R.id.iv_comment_switch, "field 'mCommentSwitchIv'");
        // The id loading gives mLoadingView, a different view from mLiveLoadingView at
        // live_loading_view.
        target.mLoadingView = (View) finder.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
        target.mFullScreenIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.full_screen_iv, "field 'mFullScreenIv'"), R.id.full_screen_iv, "field 'mFullScreenIv'");
        // These fields hold the stubs themselves. Once a stub is inflated it leaves its parent,
        // and a second inflate on it throws, so each reference serves only for the first
        // inflation.
        target.mLiveHintViewStub = (ViewStub) finder.castView((View) finder.findRequiredView(source, R.id.view_stub_hint, "field 'mLiveHintViewStub'"), R.id.view_stub_hint, "field 'mLiveHintViewStub'");
        target.mLookBackViewStub = (ViewStub) finder.castView((View) finder.findRequiredView(source, R.id.view_stub_look_back_portrait, "field 'mLookBackViewStub'"), R.id.view_stub_look_back_portrait, "field 'mLookBackViewStub'");
        target.mEndAudioPlayModeViewStub = (ViewStub) finder.castView((View) finder.findRequiredView(source, R.id.view_stub_audio_mode_end, "field 'mEndAudioPlayModeViewStub'"), R.id.view_stub_audio_mode_end, "field 'mEndAudioPlayModeViewStub'");
        target.mLivingAudioPlayModeViewStub = (ViewStub) finder.castView((View) finder.findRequiredView(source, R.id.view_stub_audio_mode_living, "field 'mLivingAudioPlayModeViewStub'"), R.id.view_stub_audio_mode_living, "field 'mLivingAudioPlayModeViewStub'");
        target.mCleanScreenExitView = (View) finder.findRequiredView(source, R.id.iv_clean_screen_exit, "field 'mCleanScreenExitView'");
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the order bind sets them, one per bound view, so a field added
        // to bind needs a matching line here to be released.
        target.mLikeViewLayout = null;
        target.mLiveVideoLayout = null;
        target.mLiveContentLayoutAll = null;
        target.mLiveContentLayout = null;
        target.mLiveStatusLayout = null;
        target.mLiveStatusTv = null;
        target.mPeopleNumTv = null;
        target.mLiveLoadingView = null;
        target.mVolumeLightLayout = null;
        target.mVolumeLightIv = null;
        target.mVolumeLightPb = null;
        target.mGoLiveTv = null;
        target.mNewLiveCountTv = null;
        target.mLiveOperateLayout = null;
        target.mLiveReserveTv = null;
        target.mLiveCommentTv = null;
        target.mPlayModeSwitchGuideView = null;
        target.mMenuIv = null;
        target.mLayoutLikeIv = null;
        target.mLiveLikeIv = null;
        target.mLiveShareIv = null;
        target.mOperateOptionLayout = null;
        target.mBroadcastLayout = null;
        target.mLivePageLayout = null;
        target.mLiveAdLayout = null;
        target.mAdIv = null;
        target.mAdCloseIv = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mCountDownView = null;
        target.mVideoView = null;
        target.mVideoPlayer = null;
        target.mAgreeNumTv = null;
        target.mSingleTapPlayIv = null;
        target.mMaskView = null;
        target.mTopMaskView = null;
        target.mLivingBottomMaskView = null;
        target.mBackIv = null;
        target.mTitleTv = null;
        target.mCloseIv = null;
        target.mTopLayout = null;
        target.mCoverIv = null;
        target.mHintView = null;
        target.mShareIv = null;
        target.mCommentSwitchIv = null;
        target.mLoadingView = null;
        target.mFullScreenIv = null;
        target.mLiveHintViewStub = null;
        target.mLookBackViewStub = null;
        target.mEndAudioPlayModeViewStub = null;
        target.mLivingAudioPlayModeViewStub = null;
        target.mCleanScreenExitView = null;
    }
}

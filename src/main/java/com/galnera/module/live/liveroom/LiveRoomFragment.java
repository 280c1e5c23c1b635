/*
 * Hosts one live room whose detail the parent container pushes in through updateLiveInfo. Detail
 * that arrives before onViewCreated is only stored in liveInfo and is bound from there.
 * bindLiveInfo picks the room's mode from status_int. An upcoming room gets the reservation
 * controller, and any other status starts the player. A live room also starts a real-time poll
 * that updates the broadcast bar, the ad, the like count and the status label. Playing,
 * orientation and clean-screen state live in fields exposed through public methods. onDestroyView
 * releases the player and the reservation controller and drops the lazily built helpers, so the
 * next view builds its own.
 */
package com.galnera.module.live.liveroom;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.common.ObjectType;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.userpage.widget.HXViewPager;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.module.live.liveroom.adapter.LiveTabsAdapter;
import com.galnera.module.live.liveroom.bean.LiveIntroduction;
import com.galnera.module.live.liveroom.bean.LiveRealTime;
import com.galnera.module.live.liveroom.bean.LiveReserve;
import com.galnera.module.live.liveroom.bean.LiveSendMessage;
import com.galnera.module.live.liveroom.bean.LiveTab;
import com.galnera.module.live.liveroom.bean.LiveTabStatus;
import com.galnera.module.live.liveroom.datarepo.LiveRoomDataRepo;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.component.keepalive.KeepAliveListener;
import com.galnera.pro.component.keepalive.KeepAliveState;
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentInfo;
import com.galnera.pro.module.comment.ui.submitcomment.SubmitCommentDialogHelper;
import com.galnera.widget.CountDownView;
import com.galnera.widget.HandleEventConstraintLayout;
import com.galnera.widget.LiveDoubleClickView;
import com.galnera.widget.SignalAnimationView;
import com.galnera.widget.player.VideoPlayerLive;
import com.lzy.okgo.model.Response;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.ButterKnife;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One live room: the video (live stream or playback) on top, the room's tabs (introduction,
 * interactive zone) below, the reservation count-down before the start and the broadcast and ad
 * bars that the real-time poll feeds while the room is live.
 */
public class LiveRoomFragment extends BaseFragment {

    /**
     * Values of LiveInfo.status_int. Any other value counts as neither upcoming nor live, so it
     * plays the playback url without starting the poll.
     */
    private static final int STATUS_UPCOMING = 0, STATUS_LIVE = 1;
    /**
     * Poll period. The interval has zero initial delay, so the first request goes out at once.
     */
    private static final long REAL_TIME_PERIOD_SECONDS = 10;

    FrameLayout mLikeViewLayout;
    public HandleEventConstraintLayout mLiveVideoLayout;
    public FrameLayout mLiveContentLayoutAll;
    LinearLayout mLiveContentLayout;
    LinearLayout mLiveStatusLayout;
    TextView mLiveStatusTv;
    TextView mPeopleNumTv;
    SignalAnimationView mLiveLoadingView;
    LinearLayout mVolumeLightLayout;
    ImageView mVolumeLightIv;
    ProgressBar mVolumeLightPb;
    TextView mGoLiveTv;
    TextView mNewLiveCountTv;
    LinearLayout mLiveOperateLayout;
    TextView mLiveReserveTv;
    TextView mLiveCommentTv;
    View mPlayModeSwitchGuideView;
    ImageView mMenuIv;
    FrameLayout mLayoutLikeIv;
    LiveDoubleClickView mLiveLikeIv;
    ImageView mLiveShareIv;
    View mOperateOptionLayout;
    FrameLayout mBroadcastLayout;
    LinearLayout mLivePageLayout;
    FrameLayout mLiveAdLayout;
    ImageView mAdIv;
    ImageView mAdCloseIv;
    SlidingTabLayout mTabLayout;
    HXViewPager mViewPager;
    CountDownView mCountDownView;
    PLVideoTextureView mVideoView;
    VideoPlayerLive mVideoPlayer;
    TextView mAgreeNumTv;
    public View mSingleTapPlayIv;
    View mMaskView;
    View mTopMaskView;
    View mLivingBottomMaskView;
    View mBackIv;
    TextView mTitleTv;
    View mCloseIv;
    View mTopLayout;
    ImageView mCoverIv;
    View mHintView;
    View mShareIv;
    ImageView mCommentSwitchIv;
    View mLoadingView;
    ImageView mFullScreenIv;
    ViewStub mLiveHintViewStub;
    ViewStub mLookBackViewStub;
    ViewStub mEndAudioPlayModeViewStub;
    ViewStub mLivingAudioPlayModeViewStub;
    View mCleanScreenExitView;

    /**
     * Set by updateLiveInfo even before the view exists. The poll, the like button and the audio
     * switch change it in place.
     */
    public LiveInfo liveInfo;
    /**
     * Non-null once one of the two audio stubs has been inflated, which keeps the panel from being
     * inflated a second time.
     */
    public AudioPlayModeViewStub audioModeStub;
    private LiveHintViewStub hintStub;
    /**
     * Parallel lists: entry i of tabFragments is the page for entry i of tabs. setupTabs clears
     * and refills both together.
     */
    private final List<BaseFragment> tabFragments = new ArrayList<>();
    private final List<LiveTab> tabs = new ArrayList<>();
    private LiveInteractiveZoneFragment interactiveZoneFragment;
    private LiveReserveController reserveController;
    private LiveBroadcastBar broadcastBar;
    private LiveAdController adController;
    private int liveId;
    /**
     * viewReady is true only between onViewCreated and onDestroyView. keepAudioFocus starts true
     * and is cleared only by disableAudioFocusKeep, after which onResume never resumes the player.
     */
    private boolean viewReady, playing, cleanMode, keepAudioFocus = true;

    /**
     * onCreate reads the id back; pushOfflineMessage is only stored in the arguments here.
     */
    public static LiveRoomFragment newInstance(int liveId, boolean pushOfflineMessage) {
        LiveRoomFragment fragment = new LiveRoomFragment();
        Bundle args = new Bundle();
        args.putInt("com.galnera.arg_id", liveId);
        args.putBoolean("com.galnera.arg_push_offline_message", pushOfflineMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_room;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, liveId stays 0.
        if (getArguments() != null) liveId = getArguments().getInt("com.galnera.arg_id");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the bind below, so later updateLiveInfo calls bind directly instead of only
        // storing the detail.
        viewReady = true;
        // The player and the video layout get their references before any playback can start.
        mVideoPlayer.setLiveRoomFragment(this);
        mLiveVideoLayout.setVideoPlayerLive(mVideoPlayer);
        mBackIv.setOnClickListener(v -> exitOrPortrait());
        // Close always leaves the room, whereas back first returns from landscape.
        mCloseIv.setOnClickListener(v -> { if (getActivity() != null) getActivity().finish(); });
        mFullScreenIv.setOnClickListener(v -> toggleOrientation());
        mSingleTapPlayIv.setOnClickListener(v -> onReplayClicked());
        mCleanScreenExitView.setOnClickListener(v -> setCleanMode(false));
        mLiveCommentTv.setOnClickListener(v -> openCommentDialog());
        // Detail that arrived before the view is bound here as a first bind, which builds the
        // tabs.
        if (liveInfo != null) bindLiveInfo(false);
    }

    /** Called by LiveContainerFragment each time the room's detail arrives; refresh keeps the tabs. */
    public void updateLiveInfo(LiveInfo info, boolean refresh) {
        liveInfo = info;
        if (viewReady && getView() != null) bindLiveInfo(refresh);
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    /**
     * Every call rewrites the header texts and the cover. refresh true keeps the existing tab
     * pages; false rebuilds them.
     */
    private void bindLiveInfo(boolean refresh) {
        Activity activity = getActivity();
        if (activity == null || liveInfo == null) return;
        mTitleTv.setText(liveInfo.title);
        mLiveStatusTv.setText(liveInfo.status_label_text);
        String people = liveInfo.getJoinPersonNum(activity);
        mPeopleNumTv.setText(people);
        // A null join count hides the field instead of showing it empty.
        mPeopleNumTv.setVisibility(people == null ? View.GONE : View.VISIBLE);
        // A count of zero or less shows an empty label instead of 0.
        mAgreeNumTv.setText(liveInfo.agree_num > 0 ? String.valueOf(liveInfo.agree_num) : "");
        mLiveLikeIv.setSelected(liveInfo.is_agree);
        // An empty image path keeps whatever cover is already loaded.
        if (ObjectUtils.isNotEmpty(liveInfo.img_path)) {
            GlideHelper.withView(mCoverIv).load(liveInfo.img_path).into(mCoverIv);
        }
        if (!refresh) setupTabs();
        // Hidden on every bind; only showGoLive shows it again.
        mGoLiveTv.setVisibility(View.GONE);
        if (liveInfo.status_int == STATUS_UPCOMING) {
            showReserve();
        } else {
            // Once the room is no longer upcoming, the count-down is released and hidden before
            // playback starts.
            if (reserveController != null) reserveController.release();
            mCountDownView.setVisibility(View.GONE);
            startPlay();
        }
        // The poll runs only for STATUS_LIVE; an ended room plays without it.
        if (liveInfo.status_int == STATUS_LIVE) pollRealTime();
    }

    /**
     * The introduction and interactive pages are always added first, in that order, so the
     * interactive page is at index 1. Related data and chapters follow only when present.
     */
    private void setupTabs() {
        tabFragments.clear();
        tabs.clear();
        LiveInfo.RoomInfo room = liveInfo.room_info;
        // Without room_info, the introduction text falls back to the summary.
        String introduction = room == null ? liveInfo.summary : room.introduce_text;
        tabFragments.add(LiveIntroductionFragment.newInstance(liveInfo.live_room_id,
                new LiveIntroduction(liveInfo.start_time, liveInfo.end_time, introduction)));
        tabs.add(new LiveTab(LiveTabStatus.INTRODUCTION, getString(R.string.live_tab_introduction)));
        // Kept in a field so sendLiveMessage can forward messages to this page.
        interactiveZoneFragment = LiveInteractiveZoneFragment.newInstance(liveInfo.live_room_id, liveInfo);
        tabFragments.add(interactiveZoneFragment);
        tabs.add(new LiveTab(LiveTabStatus.INTERACTIVE, getString(R.string.live_tab_interactive)));
        if (liveInfo.hasRelatedData()) {
            tabFragments.add(com.galnera.module.live.liveroom.relateddata.RelatedDataFragment.Companion.newInstance(String.valueOf(liveInfo.live_room_id)));
            tabs.add(new LiveTab(LiveTabStatus.RELATED_DATA, getString(R.string.live_tab_related_data)));
        }
        if (ObjectUtils.isNotEmpty(liveInfo.chapter_list)) {
            tabFragments.add(com.galnera.module.live.liveroom.chapter.ChapterFragment.Companion.newInstance(liveInfo.chapter_list));
            tabs.add(new LiveTab(LiveTabStatus.CHAPTER, getString(R.string.live_tab_chapter)));
        }
        // The adapter gets both lists, so their shared order sets the page order and titles.
        mViewPager.setAdapter(new LiveTabsAdapter(getChildFragmentManager(), tabFragments, tabs));
        mTabLayout.setViewPager(mViewPager);
        // TAB_1 opens the interactive page at index 1; any other default opens the introduction at
        // index 0.
        int tab = liveInfo.getDefaultTab() == LiveInfo.TAB_1 ? 1 : 0;
        mViewPager.setCurrentItem(tab, false);
    }

    private void showReserve() {
        // The controller is built and bound to its views once per view. Later binds only pass the
        // current reservation id, state and title.
        if (reserveController == null) {
            reserveController = new LiveReserveController(getActivity(), this,
                    new LiveReserve(liveInfo.start_time, liveInfo.end_time, false, liveInfo.share_info));
            reserveController.bindViews(mLiveReserveTv, mCountDownView);
        }
        reserveController.bind(liveInfo.moment_live_id, liveInfo.is_reservation, liveInfo.title);
    }

    /** Plays the live pull url, or the playback of an ended room; an audio-only room shows the audio panel. */
    private void startPlay() {
        LiveInfo.RoomInfo room = liveInfo.room_info;
        // Without room_info nothing plays and no hint is shown.
        if (room == null) return;
        // A live room plays rtmp_pull_url. Otherwise a url exists only when is_playback is set and
        // playback_info is present: the video url when playMode is true, the audio url when it is
        // false. For example, an ended room with is_playback false gets null.
        String url = liveInfo.status_int == STATUS_LIVE ? room.rtmp_pull_url
                : room.is_playback && room.playback_info != null
                ? (room.playMode ? room.playback_info.url : room.playback_info.audio_url) : null;
        // A null or empty url shows the offline hint and leaves the playing state untouched.
        if (ObjectUtils.isEmpty(url)) {
            showOfflineHint();
            return;
        }
        // playMode false means audio only, so the audio panel is shown before playback starts.
        if (!room.playMode) showAudioMode();
        mVideoPlayer.setPortraitLive(isPortraitVideo());
        mVideoPlayer.setUp(url, false, null, null, liveInfo.title);
        // A saved position is applied only to non-live rooms, and only when it is above 0; a live
        // stream starts without a seek.
        if (liveInfo.status_int != STATUS_LIVE && liveInfo.videoPlayProgress > 0) {
            mVideoPlayer.setSeekOnStart(liveInfo.videoPlayProgress);
        }
        mVideoPlayer.startPlayLogic();
        // Also hides the replay button and starts the audio panel's animation.
        setPlayingState(true);
    }

    private void showAudioMode() {
        if (audioModeStub != null) return;
        // Live and ended rooms use different stubs. A stub without a parent has already been
        // inflated and is skipped.
        ViewStub stub = liveInfo.status_int == STATUS_LIVE ? mLivingAudioPlayModeViewStub : mEndAudioPlayModeViewStub;
        if (stub == null || stub.getParent() == null) return;
        audioModeStub = new AudioPlayModeViewStub(stub.inflate());
        audioModeStub.mSwitchToVideoTv.setOnClickListener(v -> {
            // Sets playMode on the shared room info, so startPlay now picks the video url and
            // skips the audio panel. audioModeStub stays non-null, so the panel is not inflated
            // again.
            liveInfo.room_info.playMode = true;
            audioModeStub.mTopLayout.setVisibility(View.GONE);
            audioModeStub.mSignalView.stopAnimation();
            startPlay();
        });
    }

    /** Reads the broadcast, the ad, the counts and the status every few seconds while the room is live. */
    private void pollRealTime() {
        // Ticks from zero every REAL_TIME_PERIOD_SECONDS. flatMap merges each tick's request, the
        // replies are delivered on the main thread, and the chain ends on DESTROY_VIEW.
        Observable.interval(0, REAL_TIME_PERIOD_SECONDS, TimeUnit.SECONDS)
                .flatMap(tick -> LiveRoomDataRepo.newInstance().reqLiveRealTime(String.valueOf(liveInfo.moment_live_id)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<LiveRealTime>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<LiveRealTime>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<LiveRealTime>> response) {
                        // A reply without a body or data is skipped, and the next tick asks again.
                        if (response == null || response.body() == null || response.body().data == null) return;
                        onRealTime(response.body().data);
                    }
                });
    }

    private void onRealTime(LiveRealTime realTime) {
        // Replies that arrive after detach or after the view is gone are dropped.
        if (getActivity() == null || !viewReady) return;
        // The bar and the ad controller are built together on the first reply, so a non-null
        // broadcastBar means adController is non-null too.
        if (broadcastBar == null) {
            broadcastBar = new LiveBroadcastBar(getActivity(), this);
            broadcastBar.bindViews(mBroadcastLayout, mLivePageLayout);
            adController = new LiveAdController(getActivity());
            adController.bindViews(mLiveAdLayout, mAdIv, mAdCloseIv);
        }
        broadcastBar.setBroadcast(realTime.broadcast);
        adController.setAd(realTime.ad);
        // An empty like count from the poll keeps the current label.
        if (ObjectUtils.isNotEmpty(realTime.agree_num)) mAgreeNumTv.setText(realTime.agree_num);
        // Only a changed status is copied into liveInfo and the label; the player and the tabs are
        // not rebound here.
        if (realTime.live_status != null && realTime.live_status.status_int != liveInfo.status_int) {
            liveInfo.status_int = realTime.live_status.status_int;
            liveInfo.status_label_text = realTime.live_status.status_label_text;
            mLiveStatusTv.setText(liveInfo.status_label_text);
        }
    }

    /** Bound to tv_go_live, tv_new_live_status and iv_live_like. */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_go_live) {
            reloadRoom();
        } else if (id == R.id.tv_new_live_status) {
            mNewLiveCountTv.setVisibility(View.GONE);
            // Opens index 1, the interactive page, when there are at least two tabs; otherwise it
            // opens the only page.
            if (mViewPager != null) mViewPager.setCurrentItem(tabs.size() > 1 ? 1 : 0);
        } else if (id == R.id.iv_live_like && liveInfo != null && !liveInfo.is_agree) {
            liveInfo.is_agree = true;
            liveInfo.agree_num++;
            mLiveLikeIv.setSelected(true);
            mAgreeNumTv.setText(String.valueOf(liveInfo.agree_num));
        }
    }

    /** The comment bar: a live comment to the room, as LiveInteractiveView's replies are sent. */
    private void openCommentDialog() {
        // The dialog needs a BaseActivity to attach to; otherwise the tap does nothing.
        if (liveInfo == null || !(getActivity() instanceof BaseActivity)) return;
        ProSubmitCommentInfo info = ProSubmitCommentInfo.builderOfAddComment(String.valueOf(liveInfo.live_room_id), ObjectType.LIVE_INTERACTIVE);
        // useLongConnect follows whether the keep-alive component is enabled.
        info.setUseLongConnect(KeepAliveState.getInstance().isEnabled());
        info.setThresholdNumber(80);
        info.setHiddenToast(true);
        SubmitCommentDialogHelper.create(info).attachTo((BaseActivity) getActivity());
    }

    private void reloadRoom() {
        Fragment parent = getParentFragment();
        // Reloading goes through the parent container; outside a LiveContainerFragment nothing
        // happens.
        if (parent instanceof LiveContainerFragment) ((LiveContainerFragment) parent).loadLiveDetail(true);
    }

    public void sendLiveMessage(LiveSendMessage message, KeepAliveListener listener) {
        // Messages are dropped until setupTabs has created the interactive page.
        if (interactiveZoneFragment != null) interactiveZoneFragment.sendLiveMessage(message, listener);
    }

    public void seekTo(long time) {
        if (mVideoPlayer != null) mVideoPlayer.seekTo(time);
    }

    /** Another player took the audio: the room pauses. */
    public void pauseForInterrupt() {
        // Only a player that is currently playing is paused, so the playing flag is cleared only
        // when a pause actually took place.
        if (mVideoPlayer != null && mVideoPlayer.isInPlayingState()) {
            mVideoPlayer.onVideoPause();
            setPlayingState(false);
        }
    }

    /** The room is being replaced by a newer one: it stops playing and no longer resumes. */
    public void disableAudioFocusKeep() {
        // Cleared before pausing, so a later onResume leaves the player paused.
        keepAudioFocus = false;
        pauseForInterrupt();
    }

    public void onReplayClicked() {
        if (mVideoPlayer == null || liveInfo == null) return;
        // The replay button hides at once, even if startPlay then finds no url and shows the
        // offline hint.
        mSingleTapPlayIv.setVisibility(View.GONE);
        startPlay();
    }

    /** The non-member trial ended: playback stops and the room leaves. */
    public void onTrialDialogClose() {
        if (mVideoPlayer != null) mVideoPlayer.release();
        // The player is released before the activity finishes.
        if (getActivity() != null) getActivity().finish();
    }

    public void setPlayingState(boolean playing) {
        this.playing = playing;
        // The replay button is the inverse of playing: it is visible only while not playing.
        if (mSingleTapPlayIv != null) mSingleTapPlayIv.setVisibility(playing ? View.GONE : View.VISIBLE);
        if (audioModeStub != null && audioModeStub.mSignalView != null) {
            if (playing) audioModeStub.mSignalView.startAnimation();
            else audioModeStub.mSignalView.stopAnimation();
        }
    }

    public void setPlayControlVisibility(int visibility) {
        updatePlayControlVisibility(visibility, false);
    }

    /** The title bar and the operate buttons over the video; animated fades in and out. */
    public void updatePlayControlVisibility(int visibility, boolean animate) {
        for (View v : new View[]{mTopLayout, mOperateOptionLayout, mTopMaskView}) {
            if (v == null) continue;
            // Without animation, the visibility is set at once. With animation only showing is
            // immediate; hiding waits for the fade to end.
            if (!animate || visibility == View.VISIBLE) v.setVisibility(visibility);
            if (animate) {
                // The fade starts from the opposite alpha; for example, hiding runs from 1 to 0
                // over 200 ms.
                v.setAlpha(visibility == View.VISIBLE ? 0f : 1f);
                v.animate().alpha(visibility == View.VISIBLE ? 1f : 0f).setDuration(200)
                        .withEndAction(() -> { if (v.getAlpha() == 0f) v.setVisibility(visibility); }).start();
            }
        }
    }

    public void toggleOrientation() {
        Activity activity = getActivity();
        if (activity == null) return;
        // Requests the orientation opposite to the current configuration.
        activity.setRequestedOrientation(isLandscapeMode() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Back: landscape returns to portrait, portrait leaves the room. */
    public void exitOrPortrait() {
        if (isLandscapeMode()) {
            toggleOrientation();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public boolean isLandscapeMode() {
        // Reads the live configuration, not a stored flag, so it follows the current rotation.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isPortraitVideo() {
        // A square or unknown size (height equal to width, for example both 0) counts as not
        // portrait.
        return liveInfo != null && liveInfo.height > liveInfo.width;
    }

    public boolean isRtcMode() {
        return liveInfo != null && liveInfo.isRtcMode();
    }

    public boolean isRtcDocument() {
        return liveInfo != null && liveInfo.isRtcDocument();
    }

    public boolean isRtcDocumentMode() {
        return isRtcDocument();
    }

    /** The room plays in the floating window while its activity is in the background. */
    public boolean isSmallWindow() {
        // Also true once detached, when there is no activity.
        return getActivity() == null || isPaused();
    }

    public boolean isCleanMode() {
        return cleanMode;
    }

    public boolean isScreenCleaned() {
        return cleanMode;
    }

    /**
     * Clean mode hides the content column and shows the exit view; clicking the exit view turns
     * clean mode off.
     */
    private void setCleanMode(boolean clean) {
        cleanMode = clean;
        mLiveContentLayout.setVisibility(clean ? View.GONE : View.VISIBLE);
        mCleanScreenExitView.setVisibility(clean ? View.VISIBLE : View.GONE);
    }

    public TextView getNewLiveCountView() {
        return mNewLiveCountTv;
    }

    /** Distance from the top of the screen to the bottom of the video. */
    public int getVideoTopHeight() {
        // 0 when the video layout is absent; otherwise its bottom edge within its parent.
        return mLiveVideoLayout == null ? 0 : mLiveVideoLayout.getBottom();
    }

    public int getNotchHeight() {
        // The status bar height counts only in portrait.
        return isLandscapeMode() ? 0 : BarUtils.getStatusBarHeight();
    }

    public int getContentTopOffset() {
        // For example, a video bottom of 600 px plus a 72 px status bar gives 672 in portrait, and
        // 600 in landscape.
        return getVideoTopHeight() + getNotchHeight();
    }

    public int getLeftPadding() {
        return mLiveContentLayoutAll == null ? 0 : mLiveContentLayoutAll.getPaddingLeft();
    }

    /** The live started. */
    public void showGoLive() {
        // The offline hint, if it was inflated, gives way to the go-live button.
        if (hintStub != null) hintStub.mHintTv.setVisibility(View.GONE);
        mGoLiveTv.setVisibility(View.VISIBLE);
    }

    /** Not started yet (or nothing to play): the hint over the cover. */
    public void showOfflineHint() {
        // Inflated on first use; a stub without a parent has already been inflated.
        if (hintStub == null && mLiveHintViewStub != null && mLiveHintViewStub.getParent() != null) {
            hintStub = new LiveHintViewStub(mLiveHintViewStub.inflate());
        }
        if (hintStub != null) {
            hintStub.mHintTv.setVisibility(View.VISIBLE);
            // The room's own status time text is used when present; otherwise, or without detail,
            // the generic not-started string is shown.
            hintStub.mHintTv.setText(liveInfo != null && ObjectUtils.isNotEmpty(liveInfo.status_time_text)
                    ? liveInfo.status_time_text : getString(R.string.live_not_started));
        }
    }

    /** The reservation count-down reached the start time: the room is loaded again, now live. */
    public void reserveTimeEnd() {
        // The count-down is hidden before the parent container is asked for fresh detail.
        mCountDownView.setVisibility(View.GONE);
        reloadRoom();
    }

    public void reserveSecond3Left() {
        mCountDownView.setVisibility(View.VISIBLE);
        // Shows a count-down from 3 over the cover.
        mCountDownView.setSecond(3);
        mCountDownView.startCountDown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only a room that was playing and has not given up its audio focus.
        if (keepAudioFocus && playing && mVideoPlayer != null) mVideoPlayer.onVideoResume();
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so late poll replies and updateLiveInfo calls no longer bind to the old
        // views.
        viewReady = false;
        if (reserveController != null) reserveController.release();
        reserveController = null;
        // These helpers hold the old views; clearing them makes the next view build its own.
        audioModeStub = null;
        broadcastBar = null;
        adController = null;
        // Released with the view; a new view starts playback again through bindLiveInfo.
        if (mVideoPlayer != null) mVideoPlayer.release();
        super.onDestroyView();
    }

    public static class AudioPlayModeViewStub {
        public SignalAnimationView mSignalView;
        public TextView mSwitchToVideoTv;
        public View mTopLayout;

        AudioPlayModeViewStub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static class LiveHintViewStub {
        TextView mHintTv;

        LiveHintViewStub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static class LookBackViewStub {
        View mLookBackLl;
        TextView mPositionTv;

        LookBackViewStub(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

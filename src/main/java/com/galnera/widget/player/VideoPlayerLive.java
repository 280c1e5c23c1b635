/*
 * Turns the base StandardGSYVideoPlayer into the live-room playback view. It plays and loops the
 * url of a VideoInfo and adds a speed choice through a dialog or a side panel, a chapter list, a
 * hint over the video and a wider touch zone for the seek bar. setLiveRoomFragment must come
 * before setData, because setData starts playback and needs the fragment's live info. Each live's
 * speed is kept under a live_seed key in the live_related preferences. The hint is shared by the
 * seek, progress and speed code, and hintKeepShow decides whether time updates may overwrite it.
 */
package com.galnera.widget.player;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.base.BaseActivity;
import com.galnera.common.Chapter;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.DefaultLogBuilder;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.video.gsy.LivePlayerManager;
import com.galnera.component.video.gsy.StandardGSYVideoPlayer;
import com.galnera.component.video.gsy.VideoManager;
import com.galnera.component.video.player.VideoInfo;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.live.liveroom.LiveRoomFragment;
import com.galnera.module.live.liveroom.chapter.ChapterAdapter;
import com.galnera.module.live.liveroom.chapter.ChapterSeekBar;
import com.galnera.module.live.liveroom.chapter.ChapterViewHolder;
import com.galnera.pro.module.audio.AudioPlayerController;
import com.galnera.pro.module.audio.AudioSettingDialogFragment;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.SystemBarUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import android.animation.AnimatorListenerAdapter;
import app.player.PlayerListener;
import app.player.TextWatcherAdapter;

import subscriber.ClickConsumer;

import app.tracking2.EventTracker;

import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

public class VideoPlayerLive extends StandardGSYVideoPlayer {
    public static final String TAG = "VideoPlayerLive";

    /**
     * Delay in milliseconds before the task posted by scheduleHintHide fades the hint out.
     */
    private static final long HINT_HIDE_DELAY_TIME = 2000L;
    @Bind(com.galnera.R.id.tv_speed)
    TextView mSpeedTv;
    @Bind(com.galnera.R.id.bottom_line)
    View mBottomLine;
    @Bind(com.galnera.R.id.video_speed_vertical_layout)
    LinearLayout mSpeedVerticalLayout;
    @Bind(com.galnera.R.id.iv_speed_v_1)
    TextView mSpeedVerticalSet1;
    @Bind(com.galnera.R.id.iv_speed_v_2)
    TextView mSpeedVerticalSet2;
    @Bind(com.galnera.R.id.iv_speed_v_3)
    TextView mSpeedVerticalSet3;
    @Bind(com.galnera.R.id.iv_speed_v_4)
    TextView mSpeedVerticalSet4;
    @Bind(com.galnera.R.id.iv_speed_v_5)
    TextView mSpeedVerticalSet5;
    @Bind(com.galnera.R.id.iv_speed_v_6)
    TextView mSpeedVerticalSet6;
    @Bind(com.galnera.R.id.recyclerview)
    RecyclerView mChapterRecyclerView;
    @Bind(com.galnera.R.id.tv_chapter)
    TextView mChapterTv;

    /**
     * These screen-edge values are read once in init and used only by updateLayoutMargins.
     * navBarOnLeft holds ImmersionBar.hasNotchScreen for the activity, and sideBarWidth holds the
     * activity's status bar height.
     */
    private boolean navBarOnLeft;
    private int sideBarWidth;
    private int bottomBarHeight;
    /**
     * Starts true and is changed by setPortrait and by the full-screen click; updateLayoutMargins
     * picks its margin set from it.
     */
    private boolean portrait = true;
    private boolean portraitLive;
    /**
     * When false, setProgressAndTime drops calls that come through setTextAndProgress and, while
     * the hint is not locked, writes the time into the hint.
     */
    private boolean progressAndTimeEnabled = true;

    private PlayerListener trackListener;             // 播放回调
    private boolean hintKeepShow;                     // true:保持显示当前提示
    private Activity activity;                        // 当前界面
    /**
     * Set by pauseLive only when currentPosition was above 0, and cleared by resumeFromPause and
     * restartWithoutResume; togglePlayPause resumes in place only while it is true.
     */
    private boolean resumeAfterPause;                 // 暂停后是否继续播放
    /**
     * Once true, onSurfaceUpdated stops calling onFirstFrame, so setCoverHide(true) suppresses
     * that callback from the start.
     */
    private boolean coverHidden;
    @Bind(com.galnera.R.id.video_mask_view)
    FrameLayout mVideoMaskView;
    @Bind(com.galnera.R.id.thumbImage)
    ImageView mCoverImage;                   // 封面
    @Bind(com.galnera.R.id.iv_pause)
    public ImageView mPauseIv;               // 播放/暂停按钮
    @Bind(com.galnera.R.id.tv_hint)
    public TextView mHintTv;                 // 提示信息
    @Bind(com.galnera.R.id.bottom_mask_view)
    public View mBottomMaskView;
    @Bind(com.galnera.R.id.iv_full_screen)
    ImageView mFullScreenIv;
    /**
     * Set by setData; playback code writes its playComplete, playTime, durationTime and
     * videoSpeed.
     */
    private VideoInfo videoInfo;
    /**
     * Supplies the live info for the speed key and decides the bottom-bar rules in hideAllWidget
     * and onLossAudio; it is also the target of the pause, replay and orientation actions.
     */
    private LiveRoomFragment liveRoomFragment;
    private OnVideoCallbackListener callbackListener;

    /**
     * Last position reported by onProgressUpdate and zeroed on auto-complete. togglePlayPause
     * seeks to it when it restarts, and pauseLive uses it to decide whether a later resume can
     * continue in place.
     */
    public int currentPosition;

    /**
     * One-shot flag that touchSurfaceUp reads and then clears.
     */
    private boolean suppressNextBack;

    /* 当前倍速档位 */
    private int speedLevel = 3;

    public VideoPlayerLive(Context context) {
        super(context);
    }

    public VideoPlayerLive(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Mirrors the time texts mCurrentTimeTextView and mTotalTimeTextView into the hint while the hint is visible and not locked
        // by hintKeepShow. This listener is registered only by this two-argument constructor.
        mCurrentTimeTextView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only a hint that is already VISIBLE gets the new time; a hint that is GONE keeps
                // its old text.
                if (mHintTv != null && mHintTv.getVisibility() == View.VISIBLE) {
                    if (mCurrentTimeTextView == null || mCurrentTimeTextView.getText() == null) {
                        return;
                    }
                    if (hintKeepShow) {
                        return;
                    }
                    CharSequence current = mCurrentTimeTextView.getText();
                    CharSequence total = mTotalTimeTextView.getText();
                    mHintTv.setText(activity.getString(com.galnera.R.string.pro_video_current_time, current, total));
                }
            }
        });
    }

    /* 是否竖屏 */
    public boolean isPortrait() {
        return portrait;
    }

    /**
     * Only stores the flag; call updateLayoutMargins or resetLayout for the bottom bar margins to
     * follow it.
     */
    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public boolean isPortraitLive() {
        return portraitLive;
    }

    /* 是否是竖屏直播 */
    public void setPortraitLive(boolean live) {
        this.portraitLive = live;
        // Passing false changes no views, so a full-screen button hidden by an earlier true call
        // stays GONE.
        if (portraitLive) {
            ViewUtils2.setVisibilityAll(GONE, mFullScreenIv);
            ViewUtils2.setVisibilityAll(VISIBLE, mBottomLine);
        }
    }

    /**
     * Must be set before setData for playback to start. The speed preferences, hideAllWidget,
     * onLossAudio and the tap-to-play icon also read it.
     */
    public void setLiveRoomFragment(LiveRoomFragment fragment) {
        liveRoomFragment = fragment;
    }

    /**
     * After the base start logic runs, hides mStartButton and mBottomProgressBar; pause and resume
     * in this view go through mPauseIv.
     */
    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        setViewShowState(mStartButton, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
    }

    /**
     * The layout must contain every id bound in VideoPlayerLive$$ViewBinder, or the bind in init
     * fails.
     */
    @Override
    public int getLayoutId() {
        return com.galnera.R.layout.video_layout_live;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Fills the @Bind fields; every step below that touches those views depends on this call
        // coming first.
        ButterKnife.bind(this);

        // Both factories are set through static methods, so the chosen play and cache managers
        // apply to players created after this point, not only to this view. clearVideoCache later
        // swaps the cache manager again.
        PlayerFactory.setPlayManager(LivePlayerManager.class);
        com.shuyu.gsyvideoplayer.cache.CacheFactory.setCacheManager(com.shuyu.gsyvideoplayer.cache.ProxyCacheManager.class);

        // Later methods check activity for null or for liveness before they use it.
        activity = ActivityUtils.getActivityByContext(context);
        navBarOnLeft = com.gyf.barlibrary.ImmersionBar.hasNotchScreen(activity);
        sideBarWidth = ImmersionBar.getStatusBarHeight(activity);
        bottomBarHeight = SystemBarUtils.getNavigationBarHeight(activity);

        // mThumbImageViewLayout is forced visible only when mCurrentState is -1, NORMAL or ERROR at this point. Other states leave it as
        // the layout set it.
        boolean isPlayOrCover = mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR);
        if (isPlayOrCover && mThumbImageViewLayout.getVisibility() != VISIBLE) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        // Runs after binding because it sets the first hint and pause-icon state and reads the
        // margins of mProgressBar.
        setupSeekBarTouch();

        // 设置播放倍数
        if (mSpeedVerticalSet1 != null) {
            // Each of the six options passes a fixed level from 1 to 6 to setVideoSpeed.
            mSpeedVerticalSet1.setOnClickListener(v -> onSpeedSet1Click(v));
        }
        if (mSpeedVerticalSet2 != null) {
            mSpeedVerticalSet2.setOnClickListener(v -> onSpeedSet2Click(v));
        }
        if (mSpeedVerticalSet3 != null) {
            mSpeedVerticalSet3.setOnClickListener(v -> onSpeedSet3Click(v));
        }
        if (mSpeedVerticalSet4 != null) {
            mSpeedVerticalSet4.setOnClickListener(v -> onSpeedSet4Click(v));
        }
        if (mSpeedVerticalSet5 != null) {
            mSpeedVerticalSet5.setOnClickListener(v -> onSpeedSet5Click(v));
        }
        if (mSpeedVerticalSet6 != null) {
            mSpeedVerticalSet6.setOnClickListener(v -> onSpeedSet6Click(v));
        }

        // 播放按钮
        ViewClickUtils.clicks(mPauseIv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                // When mCurrentState is neither 2 nor 5 and a fragment is attached, this acts as replay.
                // Otherwise a live state resumes and any other state pauses. The icon is set here
                // to match.
                if (!isPausedOrLive() && getLiveRoomFragment() != null) {
                    getLiveRoomFragment().onReplayClicked();
                    ViewUtils2.setImageResAll(com.galnera.R.drawable.ic_pause, mPauseIv);
                } else {
                    if (isLiveState()) {
                        resumeFromPause();
                        ViewUtils2.setImageResAll(com.galnera.R.drawable.ic_pause, mPauseIv);
                    } else {
                        pauseLive();
                        ViewUtils2.setImageResAll(com.galnera.R.drawable.ic_play, mPauseIv);
                    }
                }
            }
        });

        // Opens the speed dialog or the side panel, depending on orientation, and then logs the
        // click.
        ViewClickUtils.clicks(mSpeedTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                showSpeedSettings();
                trackSpeedClick();
            }
        });

        ViewClickUtils.clicks(mChapterTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                showChapterList();
            }
        });

        // 全屏按钮
        ViewClickUtils.clicks(mFullScreenIv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                // portrait is read before the toggle and then flipped, so updateLayoutMargins lays
                // out for the orientation being switched to. Without a fragment nothing toggles
                // and portrait only tracks the current screen.
                portrait = ScreenUtils.isPortrait();
                if (getLiveRoomFragment() != null) {
                    getLiveRoomFragment().toggleOrientation();
                    portrait = !portrait;
                    updateLayoutMargins();
                }
            }
        });
    }

    /**
     * Shows nothing unless the LiveRoomFragment found from the context has a non-empty
     * chapter_list. That lookup is separate from the liveRoomFragment field, which only has its
     * play controls hidden here.
     */
    private void showChapterList() {
        LiveRoomFragment foundLiveRoomFragment = FragmentUtils.findFragment(getContext(), LiveRoomFragment.class);
        if (foundLiveRoomFragment == null) {
            return;
        }

        if (foundLiveRoomFragment.liveInfo == null) {
            return;
        }

        if (ObjectUtils.isEmpty(foundLiveRoomFragment.liveInfo.chapter_list)) {
            return;
        }

        hideAllWidget();
        if (liveRoomFragment != null) {
            liveRoomFragment.setPlayControlVisibility(GONE);
        }

        // Starts INVISIBLE so the list can be measured without being drawn; onAnimationStart makes
        // it VISIBLE when the slide begins.
        mChapterRecyclerView.setVisibility(INVISIBLE);
        BaseAdvancedQuickAdapter<Chapter, ChapterViewHolder> chapterAdapter = new ChapterAdapter();
        mChapterRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mChapterRecyclerView.setAdapter(chapterAdapter);
        chapterAdapter.setNewData(foundLiveRoomFragment.liveInfo.chapter_list);
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST lets the list take
        // its natural width while its height is fixed to the screen height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(), View.MeasureSpec.EXACTLY);
        mChapterRecyclerView.measure(widthSpec, heightSpec);            // 强制测量出宽度
        // The measured width sets the start offset of the slide, e.g. a list 320 px wide slides
        // from translationX 320 to 0 over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mChapterRecyclerView, "translationX", mChapterRecyclerView.getMeasuredWidth(), 0f);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ViewUtils2.setVisibilityAll(VISIBLE, mChapterRecyclerView);
            }
        });
        animator.start();
    }

    /**
     * Does nothing unless both videoInfo and the fragment's live info are set. setData is the
     * usual caller, so setLiveRoomFragment has to come first.
     */
    public void startLivePlayback() {
        if (videoInfo == null) {
            return;
        }

        if (liveRoomFragment == null || liveRoomFragment.getLiveInfo() == null) {
            return;
        }

        int moment_live_id = liveRoomFragment.getLiveInfo().moment_live_id;
        // The speed is stored per live in the "live_related" prefs, e.g. moment_live_id 42 gives
        // key "live_seed_42". setPlaybackSpeed and setVideoSpeed write the same key.
        String liveKey = "live_seed_" + moment_live_id;
        float speed = SPUtils.getInstance("live_related").getFloat(liveKey, 1.0f);
        // A stored value of 0 or less is removed from the preferences and treated as 1.0, e.g. a
        // stored -1 gives speed 1 and the key is deleted.
        if (speed <= 0) {
            SPUtils.getInstance("live_related").remove(liveKey);
        }
        if (speed <= 0) {
            speed = 1;
        }
        // Level 3 is the default value of speedLevel and leaves mSpeedTv as it is; any other level
        // writes the speed text.
        speedLevel = PlaybackSpeedUtil.toSpeedCode(speed);
        if (speedLevel != 3) {
            // 修改倍数 UI界面
            setCurrentSpeedText(speed);
        }

        setSpeed(speed);
        // Show type 0 is used here; applyFullScreenType switches it to 4.
        GSYVideoType.setShowType(0);
        VideoManager.getInstance().setNeedMute(false);
        loadCoverImage(videoInfo.coverUrl);

        // 设置多长时间后 隐藏面板
        setDismissControlTime(3000);

        // 设置播放地址
        setUp(videoInfo.videoUrl, true, null, null, "");

        // 隐藏标题和返回按钮
        getTitleTextView().setVisibility(View.GONE);
        getBackButton().setVisibility(View.GONE);

        setAutoFullWithSize(false);

        // 禁止显示3/4G流量状态
        setNeedShowWifiTip(false);

        // 丢失音频焦点时不释放播放器
        setReleaseWhenLossAudio(false);

        setIsTouchWiget(false);

        // 设置为循环播放
        setLooping(true);

        // These callbacks keep videoInfo.playComplete in step with playback and forward events to
        // trackListener. onClickResume reports onPlayingChanged(false), onClickStop reports true,
        // and onPrepared only defers to super.
        setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onStartPrepared(String msg, Object... obj) {
                // Clearing playComplete here lets onStopTrackingTouch act again after a loop or a
                // restart.
                super.onStartPrepared(msg, obj);
                if (videoInfo != null) {
                    videoInfo.playComplete = false;
                }
                if (trackListener != null) {
                    trackListener.onStarted();
                }
            }

            @Override
            public void onPrepared(String msg, Object... obj) {
                super.onPrepared(msg, obj);
            }

            @Override
            public void onClickResume(String msg, Object... obj) {
                super.onClickResume(msg, obj);
                if (trackListener != null) {
                    trackListener.onPlayingChanged(false);
                }
            }

            @Override
            public void onAutoComplete(String msg, Object... obj) {
                super.onAutoComplete(msg, obj);
                // Clears the recorded position and marks videoInfo complete with playTime 0.
                // onStopTrackingTouch then ignores drags until onStartPrepared sets playComplete back to
                // false.
                currentPosition = 0;
                if (videoInfo != null) {
                    videoInfo.playComplete = true;
                    videoInfo.playTime = 0;
                }

                if (trackListener != null) {
                    trackListener.onPrepared();
                }
            }

            @Override
            public void onClickStop(String msg, Object... obj) {
                super.onClickStop(msg, obj);
                if (trackListener != null) {
                    trackListener.onPlayingChanged(true);
                }
            }
        });

        // 监听播放时间
        setGSYVideoProgressListener((progress, secProgress, currentTime, totalTime) -> onProgressUpdate(progress, secProgress, currentTime, totalTime));
    }

    /**
     * Empty body, so a double tap does not run the base implementation.
     */
    @Override
    protected void touchDoubleUp() {

    }

    /**
     * Negative times are not passed to the manager. A time of 0 also moves mProgressBar to 0
     * directly, and any exception from the seek is only printed.
     */
    @Override
    public void seekTo(long time) {
        try {
            if (getGSYVideoManager() != null && time >= 0) {
                getGSYVideoManager().seekTo(time);
            }
            if (time == 0) {
                setProgressValue(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置进度
     */
    public void setProgressValue(int progress) {
        // Negative values and a missing mProgressBar are ignored.
        if (mProgressBar != null && progress >= 0) {
            mProgressBar.setProgress(progress);
        }
    }

    /**
     * 禁止下次调用 touchSurfaceUp()
     */
    public void suppressNextBack() {
        suppressNextBack = true;
    }

    /**
     * The suppression is one-shot: the flag is cleared after every call, whether or not super.touchSurfaceUp
     * ran.
     */
    @Override
    protected void touchSurfaceUp() {
        if (!suppressNextBack)
            super.touchSurfaceUp();
        suppressNextBack = false;
    }

    /**
     * Controller given to AudioSettingDialogFragment in portrait. setPlaybackSpeed closes the
     * dialog, updates mSpeedTv and the locked hint, applies the speed and saves it under the same
     * live_seed key that startLivePlayback reads. Unlike setVideoSpeed, it leaves speedLevel
     * unchanged.
     */
    private final AudioPlayerController speedSettingListener = new AudioPlayerController() {
        @Override
        public void setPlaybackSpeed(float speed) {
            dismissSpeedDialog();
            setCurrentSpeedText(speed);
            setHintAndKeepShow(activity.getString(com.galnera.R.string.pro_already_switch_speed, String.valueOf(speed)));
            scheduleHintHide();
            setSpeed(speed);
            // When isLiveState is true, togglePlayPause restarts or resumes playback after the
            // speed change.
            if (isLiveState()) {
                togglePlayPause();
            }
            if (liveRoomFragment != null && liveRoomFragment.getLiveInfo() != null) {
                int moment_live_id = liveRoomFragment.getLiveInfo().moment_live_id;
                String liveKey = "live_seed_" + moment_live_id;
                SPUtils.getInstance("live_related").put(liveKey, speed);
            }
        }

        @Override
        public float getPlaybackSpeed() {
            // Returns 1.0 when no live info is set or nothing is stored. It reads the preferences
            // on each call and does not use speedLevel.
            float speedI = 1.0f;
            if (liveRoomFragment != null && liveRoomFragment.getLiveInfo() != null) {
                int moment_live_id = liveRoomFragment.getLiveInfo().moment_live_id;
                String liveKey = "live_seed_" + moment_live_id;
                speedI = SPUtils.getInstance("live_related").getFloat(liveKey, 1.0f);
            }
            return speedI;
        }
    };

    /**
     * Called once from init. It hides the hint, sets the play icon and lets the whole parent of
     * mProgressBar pass nearby touches to the bar through forwardTouchToSeekBar.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupSeekBarTouch() {
        // 初始化赋值
        ViewUtils2.setVisibilityAll(GONE, mHintTv);
        ViewUtils2.setImageResAll(com.galnera.R.drawable.ic_play, mPauseIv);

        // The margins are read once here and captured by the listener, so later margin changes on
        // mProgressBar are not seen. The layout params must be ConstraintLayout params or the cast throws.
        ViewGroup parent = (ViewGroup) mProgressBar.getParent();
        int leftMargin = ((ConstraintLayout.LayoutParams) mProgressBar.getLayoutParams()).leftMargin;
        int rightMargin = ((ConstraintLayout.LayoutParams) mProgressBar.getLayoutParams()).rightMargin;
        parent.setOnTouchListener((v, event) -> forwardTouchToSeekBar(leftMargin, rightMargin, v, event));
    }

    /**
     * Receives the progress callback registered in startLivePlayback. It copies the position and
     * duration into currentPosition and videoInfo, then passes progress, position and duration to
     * trackListener.onVideoSizeChanged.
     */
    private void onProgressUpdate(int progress, int secondary, int position, int duration) {
        /* 记录播放时间 */
        currentPosition = position;
        if (videoInfo != null) {
            videoInfo.playTime = position;
            videoInfo.durationTime = duration;
        }

        if (trackListener != null) {
            trackListener.onVideoSizeChanged(progress, position, duration);
        }
    }

    /**
     * Empty body, so the base implementation does not run.
     */
    @Override
    protected void showProgressDialog(float slideProgress, String curTime, int seekTime, String totalTime, int totalTimeDuration) {

    }

    // 将父布局上进度条附近的触摸转发给进度条
    private boolean forwardTouchToSeekBar(int leftMargin, int rightMargin, View v, MotionEvent event) {
        // Touches outside a band around mProgressBar return false so the parent does not consume them.
        Rect bound = new Rect();
        // getHitRect gives the bar's bounds in the parent's coordinates, the same coordinates as
        // the event delivered to the parent's listener.
        mProgressBar.getHitRect(bound);
        // The accepted band reaches leftMargin past the left edge, rightMargin past the right edge
        // and 100 px above and below. For example, bounds 40 to 340 with leftMargin 16 accept
        // touches from x 24.
        if (event.getX() < bound.left - leftMargin || event.getX() > bound.right + rightMargin) {
            return false;
        }
        if (event.getY() < bound.top - 100 || event.getY() > bound.bottom + 100) {
            return false;
        }

        // The forwarded event is pinned to the bar's vertical center, and x is clamped into the
        // bar and made relative to it. With bounds 40 to 340, a touch at x 30 becomes 0, one at
        // 200 becomes 160 and one at 350 becomes 300.
        float y = bound.top + bound.height() / 2.0f;
        float x;
        if (event.getX() < bound.left) {
            x = 0;
        } else if (event.getX() > bound.right) {
            x = bound.width();
        } else {
            x = event.getX() - bound.left;
        }
        // A new event is built because the original uses parent coordinates. It is recycled after
        // use, and the bar's return value decides whether the parent consumes the touch.
        MotionEvent evt = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());
        boolean handled = mProgressBar.onTouchEvent(evt);
        evt.recycle();
        return handled;
    }

    /**
     * Called from changeUiToError, changeUiToPauseShow, changeUiToCompleteShow and
     * changeUiToPlayingShow.
     */
    protected void updateStartIcon() {
        if (mStartButton instanceof ImageView) {
            // Only CURRENT_STATE_PLAYING shows the pause drawable. Every other state, including ERROR, shows the play
            // drawable.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                ((ImageView) mStartButton).setImageResource(com.galnera.R.drawable.toggle_btn_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                ((ImageView) mStartButton).setImageResource(com.galnera.R.drawable.icon_video_play);
            } else {
                ((ImageView) mStartButton).setImageResource(com.galnera.R.drawable.icon_video_play);
            }
        }
    }

    /**
     * True when mCurrentState is 2 or 5.
     */
    public boolean isPausedOrLive() {
        return isInPlayingState() || isLiveState();
    }

    /**
     * Narrows the base check so only CURRENT_STATE_PLAYING counts; isPausedOrLive builds on it.
     */
    @Override
    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    /**
     * True only in CURRENT_STATE_PAUSE. The pause button, speed changes and the end of a seek use
     * it to decide whether to resume.
     */
    public boolean isLiveState() {
        return mCurrentState == CURRENT_STATE_PAUSE;
    }

    /**
     * True only while preparing, playing or buffering.
     */
    public boolean isPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START;
    }

    /**
     * Adds a start-icon refresh and, for portrait live, shows mBottomContainer again after super
     * runs.
     */
    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        updateStartIcon();

        // 竖屏播放直播流
        if (portraitLive) {
            setViewShowState(mBottomContainer, View.VISIBLE);
        }
    }

    /**
     * In the normal state mStartButton is set to GONE, while the other Show states below use
     * INVISIBLE.
     */
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(mTopContainer, View.INVISIBLE);
        setViewShowState(mStartButton, View.GONE);
        setViewShowState(mBottomContainer, View.VISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
    }

    /**
     * Shows mVideoMaskView along with the controls; the Clear overrides set it back to GONE.
     */
    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mTopContainer, View.INVISIBLE);
        setViewShowState(mStartButton, View.INVISIBLE);
        setViewShowState(mBottomContainer, View.VISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mVideoMaskView, View.VISIBLE);

        updateStartIcon();
    }

    /**
     * Resets mPauseIv, the current time and the progress through resetPlayUi, then reports
     * onComplete to callbackListener.
     */
    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mTopContainer, View.INVISIBLE);
        setViewShowState(mStartButton, View.INVISIBLE);
        updateStartIcon();
        setViewShowState(mBottomContainer, View.VISIBLE);
        resetPlayUi();

        if (callbackListener != null) {
            callbackListener.onComplete();
        }
    }

    /**
     * Each Clear override hides mBottomProgressBar and shows mBottomContainer again only for
     * portrait live; setViewShowState still drops that request in clean mode.
     */
    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setViewShowState(mBottomProgressBar, View.INVISIBLE);

        if (portraitLive) {
            setViewShowState(mBottomContainer, View.VISIBLE);
        }
    }

    @Override
    protected void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mVideoMaskView, View.GONE);

        if (portraitLive) {
            setViewShowState(mBottomContainer, View.VISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        setViewShowState(mBottomProgressBar, View.INVISIBLE);

        if (portraitLive) {
            setViewShowState(mBottomContainer, View.VISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mVideoMaskView, View.GONE);

        if (portraitLive) {
            setViewShowState(mBottomContainer, View.VISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(mTopContainer, View.INVISIBLE);
        setViewShowState(mBottomContainer, View.VISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);

        // UserCache.isLive is one-shot: mLoadingProgressBar is hidden once and the flag is cleared.
        if (UserCache.isLive) {
            setViewShowState(mLoadingProgressBar, View.INVISIBLE);
            UserCache.isLive = false;
        }
    }

    /**
     * callbackListener.onVideoStart fires each time this state is entered, not only on the first
     * start.
     */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mTopContainer, View.INVISIBLE);
        setViewShowState(mStartButton, View.INVISIBLE);
        setViewShowState(mBottomContainer, View.VISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mVideoMaskView, View.VISIBLE);
        updateStartIcon();

        if (callbackListener != null) {
            callbackListener.onVideoStart();
        }
    }


    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mTopContainer, View.INVISIBLE);
        setViewShowState(mBottomContainer, View.VISIBLE);
    }

    @Override
    public void onVideoReset() {
        super.onVideoReset();
    }

    /**
     * Runs before the chapter list or the speed panel opens, so those panels slide in over a
     * cleared control area.
     */
    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mVideoMaskView, View.GONE);

        // mBottomContainer is shown only for portrait live, or when the fragment has room info and its playMode is false.
        if (!portraitLive && (liveRoomFragment == null || liveRoomFragment.liveInfo == null || liveRoomFragment.liveInfo.room_info == null
                || liveRoomFragment.liveInfo.room_info.playMode)) {
            return;
        }

        setViewShowState(mBottomContainer, View.VISIBLE);
    }

    /**
     * A single Runnable instance, so removeCallbacks in showHint and cancelHintHide matches the
     * one posted by scheduleHintHide.
     */
    private final Runnable hideHintTask = this::hideHint;

    private void onSpeedSet1Click(View v) {
        setVideoSpeed(1);
    }

    private void onSpeedSet2Click(View v) {
        setVideoSpeed(2);
    }

    private void onSpeedSet3Click(View v) {
        setVideoSpeed(3);
    }

    private void onSpeedSet4Click(View v) {
        setVideoSpeed(4);
    }

    private void onSpeedSet5Click(View v) {
        setVideoSpeed(5);
    }

    private void onSpeedSet6Click(View v) {
        setVideoSpeed(6);
    }

    /**
     * A speed of 1.0 shows the str_video_speed label; any other value is formatted as %s followed
     * by x, e.g. 1.5f gives 1.5x and 2f gives 2.0x.
     */
    private void setCurrentSpeedText(float speed) {
        String speedText = (speed == 1.0) ? activity.getString(com.galnera.R.string.str_video_speed) : String.format("%sx", speed);
        ViewUtils2.setTextAll(speedText, mSpeedTv);
    }

    /**
     * Handles a tap in the side panel. The panel slides out even when the level is unchanged, and
     * a repeat tap on the current level stops there. videoInfo.videoSpeed stores the level rather
     * than the speed, which comes from PlaybackSpeedUtil.toSpeed.
     */
    private void setVideoSpeed(int level) {
        /* 隐藏倍速设置框 */
        slideOutAndHide(mSpeedVerticalLayout);

        if (speedLevel == level) {
            return;
        }
        speedLevel = level;
        if (videoInfo != null) {
            videoInfo.videoSpeed = level;
        }
        float speed = PlaybackSpeedUtil.toSpeed(level);
        setSpeed(speed);
        // As in setPlaybackSpeed, a change while isLiveState is true also calls togglePlayPause.
        if (isLiveState()) {
            togglePlayPause();
        }

        // The hint is locked so that time updates leave it alone until hideHint runs after
        // HINT_HIDE_DELAY_TIME.
        String textHint = activity.getString(com.galnera.R.string.pro_already_switch_speed, String.valueOf(speed));
        setHintAndKeepShow(textHint);
        scheduleHintHide();

        // The text and preference updates are skipped when activity or mSpeedTv is null; the speed
        // itself has already been applied above.
        if (activity == null || mSpeedTv == null) {
            return;
        }
        setCurrentSpeedText(speed);
        if (liveRoomFragment != null && liveRoomFragment.getLiveInfo() != null) {
            int moment_live_id = liveRoomFragment.getLiveInfo().moment_live_id;
            String liveKey = "live_seed_" + moment_live_id;
            SPUtils.getInstance("live_related").put(liveKey, speed);

        }
    }

    /**
     * Clears the other controls and slides mSpeedVerticalLayout in from 146 dp to the right. It
     * then paints all six options white and the option for speedLevel red; level 3 and any level
     * outside 1 to 6 highlight the third option.
     */
    public void showSpeedPanel() {

        hideAllWidget();
        if (liveRoomFragment != null) {
            liveRoomFragment.setPlayControlVisibility(GONE);
        }

        if (mContext == null) {
            return;
        }

        if (mSpeedVerticalLayout == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(mSpeedVerticalLayout, "translationX", ConvertUtils.dp2px(146.0f), 0);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ViewUtils2.setVisibilityAll(View.VISIBLE, mSpeedVerticalLayout);
            }
        });
        animator.start();

        ViewUtils2.setTextColorAll(ContextCompat.getColor(mContext, com.galnera.R.color.white),
                mSpeedVerticalSet1,
                mSpeedVerticalSet2,
                mSpeedVerticalSet3,
                mSpeedVerticalSet4,
                mSpeedVerticalSet5,
                mSpeedVerticalSet6);

        /* 高亮当前倍速 */
        switch (speedLevel) {
            case 1:
                ViewUtils2.setTextColorAll(ContextCompat.getColor(mContext, com.galnera.R.color.red_ee2222),
                        mSpeedVerticalSet1);
                break;
            case 2:
                ViewUtils2.setTextColorAll(ContextCompat.getColor(mContext, com.galnera.R.color.red_ee2222),
                        mSpeedVerticalSet2);
                break;
            case 4:
                ViewUtils2.setTextColorAll(ContextCompat.getColor(mContext, com.galnera.R.color.red_ee2222),
                        mSpeedVerticalSet4);
                break;
            case 5:
                ViewUtils2.setTextColorAll(ContextCompat.getColor(mContext, com.galnera.R.color.red_ee2222),
                        mSpeedVerticalSet5);
                break;
            case 6:
                ViewUtils2.setTextColorAll(ContextCompat.getColor(mContext, com.galnera.R.color.red_ee2222),
                        mSpeedVerticalSet6);
                break;
            default:
                ViewUtils2.setTextColorAll(ContextCompat.getColor(mContext, com.galnera.R.color.red_ee2222),
                        mSpeedVerticalSet3);
                break;
        }
    }

    /**
     * Shows the bottom bar and resets its margins before writing the total time.
     */
    public void showTimeText(String totalTime) {
        resetLayout();
        ViewUtils2.setTextAll(totalTime, mTotalTimeTextView);
    }

    public void resetLayout() {
        setViewShowState(mBottomContainer, View.VISIBLE);
        updateLayoutMargins();
    }


    /**
     * Acts only on a VISIBLE view. It slides the view right by its measured width and sets it GONE
     * at the end. The translation stays in place, so showChapterList and showSpeedPanel animate
     * translationX back to 0 themselves when they show a view again.
     */
    public void slideOutAndHide(final View view) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, view.getMeasuredWidth());
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewUtils2.setVisibilityAll(View.GONE, view);
            }
        });
        animator.start();
    }

    public void hideChapterList() {
        slideOutAndHide(mChapterRecyclerView);
    }

    /**
     * Does nothing without a fragment; otherwise shows the fragment's single-tap play icon and its
     * play controls. hideTapPlayIcon undoes both.
     */
    private void showTapPlayIcon() {
        LiveRoomFragment fragment = getLiveRoomFragment();
        if (fragment == null) {
            return;
        }
        fragment.mSingleTapPlayIv.setVisibility(View.VISIBLE);
        fragment.updatePlayControlVisibility(View.VISIBLE, true);
    }

    private void hideTapPlayIcon() {
        LiveRoomFragment fragment = getLiveRoomFragment();
        if (fragment == null) {
            return;
        }
        fragment.mSingleTapPlayIv.setVisibility(View.GONE);
        fragment.setPlayControlVisibility(View.GONE);
    }

    /**
     * mBottomContainer must sit in a RelativeLayout for the cast. Portrait uses a bottom margin of
     * 56 dp plus the navigation bar height for portrait live, otherwise 0, with fixed 4 dp and 10
     * dp sides. Landscape gives both sides the larger of sideBarWidth and bottomBarHeight when
     * navBarOnLeft is true, e.g. 60 and 90 give 90 on each side.
     */
    public void updateLayoutMargins() {
        if (mBottomContainer == null) {
            return;
        }

        int margin = Math.max(sideBarWidth, bottomBarHeight);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBottomContainer.getLayoutParams();
        if (portrait) {
            params.bottomMargin = portraitLive ? ConvertUtils.dp2px(56.0f) + bottomBarHeight : 0;
            params.leftMargin = ConvertUtils.dp2px(4.0f);
            params.rightMargin = ConvertUtils.dp2px(10.0f);
        } else {
            params.bottomMargin = 0;
            params.leftMargin = navBarOnLeft ? margin : 0;
            params.rightMargin = navBarOnLeft ? margin : 0;
        }
        mBottomContainer.setLayoutParams(params);
    }

    /**
     * Returns before changing any view when activity is null, because the zero time text comes
     * from an activity string.
     */
    private void resetPlayUi() {
        if (activity == null) {
            return;
        }
        ViewUtils2.setImageResAll(com.galnera.R.drawable.ic_play, mPauseIv);
        ViewUtils2.setTextAll(activity.getString(com.galnera.R.string.time_zero), mCurrentTimeTextView);
        /* 重置进度条 */
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
        }
    }

    /* 显示提示文字 */
    private void showHint(String message) {
        // Skipped while the hint is locked. A pending hide is cancelled first so that an older
        // scheduled task cannot fade out the new text. The text then fades in over 300 ms and
        // becomes VISIBLE as the fade starts.
        try {

            if (mHintTv == null) {
                return;
            }

            if (hintKeepShow) {
                return;
            }

            mHintTv.removeCallbacks(hideHintTask);
            mHintTv.clearAnimation();
            mHintTv.setText(message);

            ObjectAnimator animator = ObjectAnimator.ofFloat(mHintTv, "alpha", 0, 1);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    ViewUtils2.setVisibilityAll(View.VISIBLE, mHintTv);
                }
            });
            animator.setDuration(300);
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 延迟隐藏提示
     */
    public void scheduleHintHide() {
        // Each call posts another hideHintTask; showHint and cancelHintHide remove any that are
        // still pending.
        if (mHintTv == null) {
            return;
        }
        mHintTv.postDelayed(hideHintTask, HINT_HIDE_DELAY_TIME);
    }

    /**
     * Unlocks the hint first, so time updates may write to it again during and after the 300 ms
     * fade to GONE.
     */
    private void hideHint() {
        if (mHintTv == null) {
            return;
        }
        hintKeepShow = false;
        ObjectAnimator animator = ObjectAnimator.ofFloat(mHintTv, "alpha", 1, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewUtils2.setVisibilityAll(View.GONE, mHintTv);
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Removes any pending hide and clears the view animation; it does not change hintKeepShow.
     */
    public void cancelHintHide() {
        if (mHintTv == null) {
            return;
        }
        mHintTv.removeCallbacks(hideHintTask);
        mHintTv.clearAnimation();
    }

    public void setHintAndKeepShow(String hint) {
        // The lock is cleared so showHint runs, then set so that time updates from the watcher,
        // onProgressChanged and setProgressAndTime leave this text alone until hideHint or unlockHint.
        hintKeepShow = false;
        showHint(hint);
        hintKeepShow = true;
    }

    /**
     * Releases the lock without hiding the hint, so the next time update overwrites its text.
     */
    public void unlockHint() {
        hintKeepShow = false;
    }

    /**
     * 隐藏 控制条
     */
    public void hideControlBar() {
        // Goes through setViewShowState, whose clean-mode check blocks only VISIBLE, so hiding is
        // never blocked.
        setViewShowState(mBottomContainer, View.INVISIBLE);
    }

    public LiveRoomFragment getLiveRoomFragment() {
        return liveRoomFragment;
    }

    /**
     * Needs a live activity that is a BaseActivity for the cast below.
     */
    private void showSpeedSettings() {

        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        BaseActivity baseActivity = (BaseActivity) activity;
        // When ScreenUtils.isPortrait() is true the dialog is used. Otherwise the side panel opens after
        // speedLevel is re-read from the stored speed, and only if live info exists.
        if (ScreenUtils.isPortrait()) {
            // The dialog gets speedSettingListener to read and save the speed.
            AudioSettingDialogFragment.showWithPlayer(baseActivity, speedSettingListener);
        } else {
            if (liveRoomFragment != null && liveRoomFragment.getLiveInfo() != null) {
                int moment_live_id = liveRoomFragment.getLiveInfo().moment_live_id;
                String liveKey = "live_seed_" + moment_live_id;
                float speedI = SPUtils.getInstance("live_related").getFloat(liveKey, 1.0f);
                // speedLevel is refreshed from the preferences so the highlight matches a speed
                // saved through the dialog, which does not update speedLevel.
                speedLevel = PlaybackSpeedUtil.toSpeedCode(speedI);
                showSpeedPanel();
            }
        }
    }

    /**
     * Finds the dialog by the tag equal to AudioSettingDialogFragment's simple class name.
     * dismissAllowingStateLoss lets it close even after the activity has saved its state.
     */
    private void dismissSpeedDialog() {

        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        BaseActivity baseActivity = (BaseActivity) activity;
        FragmentManager fragmentManager = baseActivity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(AudioSettingDialogFragment.class.getSimpleName());
        if (!(fragment instanceof DialogFragment)) {
            return;
        }
        ((DialogFragment) fragment).dismissAllowingStateLoss();
    }

    /**
     * Sends the click to EventTracker and HaUploader. live_id is null when no live info is set,
     * and any exception while building or sending the log is printed and ignored.
     */
    private void trackSpeedClick() {
        try {
            EventTracker.onEvent("miaotou_live_detail", "倍速播放按钮点击");
            DefaultLogBuilder builder = LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick");
            HaUploader.addLog(builder.addCustomParam("live_id", liveRoomFragment != null && liveRoomFragment.getLiveInfo() != null
                    ? String.valueOf(liveRoomFragment.getLiveInfo().moment_live_id)
                    : null)
                    .addCustomParam("tracking_id", "9eacdaca53cba1021efefb270efcd6d4")
                    .addCustomParam("page_position", "倍速播放按钮")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlocks the hint so a drag replaces any locked speed hint with the current and total time.
     * It reports onMutedChanged(true) to trackListener, and onStopTrackingTouch later reports
     * false.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        hintKeepShow = false;

        if (trackListener != null) {
            trackListener.onMutedChanged(true);
        }

        super.onStartTrackingTouch(seekBar);
        CharSequence current = mCurrentTimeTextView.getText();
        CharSequence total = mTotalTimeTextView.getText();
        showHint(activity.getString(com.galnera.R.string.pro_video_current_time, current, total));
    }

    /**
     * Only user drags are sent to trackListener.onProgress. Unless the hint is locked, its text
     * follows every change, from the user or not, even while the hint is hidden.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);

        if (trackListener != null && fromUser) {
            trackListener.onProgress(progress);
        }

        // 锁定显示提示
        if (hintKeepShow) {
            return;
        }
        CharSequence current = mCurrentTimeTextView.getText();
        CharSequence total = mTotalTimeTextView.getText();
        mHintTv.setText(activity.getString(com.galnera.R.string.pro_video_current_time, current, total));
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        if (trackListener != null) {
            trackListener.onSeekComplete();
        }
    }

    /**
     * Returns before super when there is no videoInfo or it has played to completion, so the base
     * stop handling, the unmute report and the hint hide are all skipped in those cases.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (videoInfo == null) return;
        if (videoInfo.playComplete) return;
        if (trackListener != null) {
            trackListener.onMutedChanged(false);
        }

        super.onStopTrackingTouch(seekBar);
        scheduleHintHide();
        try {
            int progress = seekBar.getProgress();
            int duration = getDuration();
            // duration / 100 is divided as integers first, e.g. a duration of 12345 gives 123 per
            // step, so progress 50 maps to 6150.
            int time = progress * (duration / 100);
            // The position goes to the mLiveVideoLayout of the fragment found from the context,
            // not through the liveRoomFragment field.
            LiveRoomFragment fragment = FragmentUtils.findFragment(getContext(), LiveRoomFragment.class);
            if (fragment != null && fragment.mLiveVideoLayout != null) {
                fragment.mLiveVideoLayout.setPlayProgressOnStopTrackingTouch(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A drag that ends while isLiveState is true also restarts or resumes playback.
        if (isLiveState()) {
            togglePlayPause();
        }
    }

    public void togglePlayPause() {
        // Resumes in place only if the last pause recorded a position. Otherwise it starts again
        // via startPlayLogic(), seeking to currentPosition when it is not 0.
        if (resumeAfterPause && isLiveState()) {
            resumeFromPause();
        } else {
            if (currentPosition != 0) {
                setSeekOnStart(currentPosition);
            }

            startPlayLogic();
            // hideTapPlayIcon runs here only on the restart path, because resumeFromPause hides
            // the icon itself.
            hideTapPlayIcon();
        }
        ViewUtils2.setImageResAll(com.galnera.R.drawable.ic_pause, mPauseIv);
    }

    /**
     * Shows the fragment's tap-to-play icon, pauses through onVideoPause and records whether a
     * position exists. With currentPosition 0, resumeAfterPause stays false and the next
     * togglePlayPause restarts from the beginning. trackListener gets the same flag through
     * onPlayingChanged.
     */
    public void pauseLive() {
        showTapPlayIcon();
        onVideoPause();
        boolean canPause = currentPosition > 0;
        resumeAfterPause = canPause;

        if (trackListener != null) {
            trackListener.onPlayingChanged(canPause);
        }
    }

    /**
     * Resumes through onVideoResume(false), clears resumeAfterPause, reports
     * onPlayingChanged(false) to trackListener and hides the tap-to-play icon.
     */
    public void resumeFromPause() {
        onVideoResume(false);
        resumeAfterPause = false;

        if (trackListener != null) {
            trackListener.onPlayingChanged(false);
        }
        /* 隐藏点击播放按钮 */
        hideTapPlayIcon();
    }

    /**
     * After the release, resumeAfterPause is false, so the next togglePlayPause takes the
     * startPlayLogic path.
     */
    public void restartWithoutResume() {
        releaseVideo();
        resumeAfterPause = false;
    }

    /**
     * Replaces the ProxyCacheManager set in init with ExoPlayerCacheManager through the same
     * static factory, which also affects players created later.
     */
    public void clearVideoCache() {
        com.shuyu.gsyvideoplayer.cache.CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
    }

    /**
     * mFullScreenIv must already be bound; the image swap shows the disabled state.
     */
    public void disableFullScreen() {
        mFullScreenIv.setEnabled(false);
        mFullScreenIv.setImageResource(com.galnera.R.drawable.ic_video_full_screen_disable);
    }

    public void enableFullScreen() {
        mFullScreenIv.setEnabled(true);
        mFullScreenIv.setImageResource(com.galnera.R.drawable.ic_video_full_screen);
    }

    /**
     * 加载封面
     */
    public void loadCoverImage(String url) {
        // Skips a null activity, an unbound cover view or an empty url. The placeholder color is
        // used for both the loading image and the error image.
        if (activity == null || mCoverImage == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DisplayOptions options = new DisplayOptions().disable().setErrorResId(ColorUtils.getPlaceholderColor()).setPlaceholderResId(ColorUtils.getPlaceholderColor()).setPriority(0);
        ImageLoader.display(activity, mCoverImage, url, options);
    }

    /**
     * onVideoStart comes from changeUiToPlayingShow, onFirstFrame from onSurfaceUpdated and
     * onComplete from changeUiToCompleteShow.
     */
    public interface OnVideoCallbackListener {
        void onVideoStart();

        void onFirstFrame();

        void onComplete();
    }

    public void setOnVideoCallbackListener(OnVideoCallbackListener listener) {
        callbackListener = listener;
    }

    public void setProgressAndTimeEnable(boolean enable) {
        progressAndTimeEnabled = enable;
    }

    /**
     * Starts playback at once; if setLiveRoomFragment has not supplied live info yet,
     * startLivePlayback returns and nothing plays.
     */
    public void setData(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        startLivePlayback();
    }

    public void setVideoTrackListener(PlayerListener listener) {
        this.trackListener = listener;
    }

    public void setCoverHide(boolean coverHide) {
        this.coverHidden = coverHide;
    }

    /**
     * A tap that toggles the controls also slides out the speed panel and the chapter list if they
     * are visible.
     */
    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        slideOutAndHide(mSpeedVerticalLayout);
        slideOutAndHide(mChapterRecyclerView);
    }

    public void applyFullScreenType() {
        GSYVideoType.setShowType(4);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);

        // A 1x1 measured size keeps mThumbImageViewLayout visible and does not count as a first frame.
        if (getMeasuredW() == 1 && getMeasuredH() == 1) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() != View.VISIBLE) {
                mThumbImageViewLayout.setVisibility(View.VISIBLE);
            }
            return;
        } else {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
                mThumbImageViewLayout.setVisibility(View.INVISIBLE);
            }
        }

        // onFirstFrame fires only when a listener is set. Without one, coverHidden stays false, so
        // a later surface update can still fire it.
        if (!coverHidden) {
            if (callbackListener != null) {
                callbackListener.onFirstFrame();
                coverHidden = true;
            }
        }
    }

    // 播放进度
    @Override
    public void setProgressAndTime(int secondProgress, int currentPositionInt, int duration, int durationMs) {
        // 禁用进度与时间时，忽略来自 setTextAndProgress 的调用
        if (!progressAndTimeEnabled) {
            // Walks the current thread's stack for a frame named setTextAndProgress; a match drops
            // the call, so while disabled only updates from other callers get through.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            for (StackTraceElement trace : stackTrace) {
                if (trace.getMethodName().equals("setTextAndProgress")) {
                    return;
                }
            }
        }

        // While disabled or locked, mProgressBar is set to secondProgress before super runs.
        if (!progressAndTimeEnabled || hintKeepShow) {
            mProgressBar.setProgress(secondProgress);
        }
        super.setProgressAndTime(secondProgress, currentPositionInt, duration, durationMs);

        // When the flag is enabled or the hint is locked, the base class owns the time text. Only
        // the disabled and unlocked case reaches the hint update, which forces the hint to full
        // alpha and VISIBLE.
        if (progressAndTimeEnabled || hintKeepShow) {
            return;
        }

        CharSequence current = mCurrentTimeTextView.getText();
        CharSequence total = mTotalTimeTextView.getText();
        mHintTv.setText(activity.getString(com.galnera.R.string.pro_video_current_time, current, total));
        mHintTv.setAlpha(1);
        mHintTv.setVisibility(VISIBLE);
    }

    /**
     * Shows the play icon. When room info exists, it stops the signal animation for rooms whose
     * playMode is false and marks the fragment as not playing.
     */
    @Override
    protected void onLossAudio() {
        super.onLossAudio();
        ViewUtils2.setImageResAll(com.galnera.R.drawable.ic_play, mPauseIv);
        if (liveRoomFragment == null || liveRoomFragment.liveInfo == null || liveRoomFragment.liveInfo.room_info == null) {
            return;
        }
        if (!liveRoomFragment.liveInfo.room_info.playMode) {
            if (liveRoomFragment.audioModeStub != null && liveRoomFragment.audioModeStub.mSignalView != null) {
                liveRoomFragment.audioModeStub.mSignalView.stopAnimation();
            }
        }
        liveRoomFragment.setPlayingState(false);
    }

    /**
     * Only a ChapterSeekBar takes chapter positions, and the value of getDuration() at call time
     * is passed along with them.
     */
    public void setVideoChapterPositions(int[] pos) {
        if (!(mProgressBar instanceof ChapterSeekBar)) {
            return;
        }
        ((ChapterSeekBar) mProgressBar).setChapterPositions(pos, getDuration());
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Looks up the fragment from the context on each call instead of using the
        // liveRoomFragment field, which this local shadows.
        final LiveRoomFragment liveRoomFragment = FragmentUtils.findFragment(getContext(), LiveRoomFragment.class);
        final boolean isCleaned = liveRoomFragment != null && liveRoomFragment.isCleanMode();
        // In clean mode, requests to show mBottomContainer are dropped.
        if (view == mBottomContainer && visibility == View.VISIBLE && isCleaned) {
            return;
        }
        // mThumbImageViewLayout can never be hidden through setViewShowState; init and onSurfaceUpdated change it directly.
        if (view == mThumbImageViewLayout && visibility != View.VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    /**
     * Public wrapper around super.release, used by restartWithoutResume.
     */
    public void releaseVideo() {
        super.release();
    }

    /**
     * Requires the fragment's live info. fullScreen is true when ScreenUtils.isPortrait() is true:
     * then the full-screen icon shows, the time texts sit under the bar at its two ends and any
     * open panels slide out. Otherwise the time texts flank the bar between mPauseIv and mSpeedTv.
     */
    public void updateFullScreenUi() {
        final LiveRoomFragment fragment = getLiveRoomFragment();
        if (fragment == null || fragment.liveInfo == null) {
            return;
        }
        final boolean fullScreen = ScreenUtils.isPortrait();
        mFullScreenIv.setImageResource(fullScreen ? com.galnera.R.drawable.ic_video_full_screen : com.galnera.R.drawable.ic_video_screen);
        // The chapter button shows only when fullScreen is false and chapter_list is not empty.
        mChapterTv.setVisibility(fullScreen || ObjectUtils.isEmpty(fragment.liveInfo.chapter_list) ? GONE : VISIBLE);
        ConstraintLayout.LayoutParams currentLayout = (ConstraintLayout.LayoutParams) mCurrentTimeTextView.getLayoutParams();
        ConstraintLayout.LayoutParams totalLayout = (ConstraintLayout.LayoutParams) mTotalTimeTextView.getLayoutParams();
        ConstraintLayout.LayoutParams progressLayout = (ConstraintLayout.LayoutParams) mProgressBar.getLayoutParams();

        // The current time, total time and mProgressBar swap between two constraint sets. Values of -1 clear
        // a constraint.
        boolean isExpand = fullScreen;
        if (isExpand) {
            currentLayout.startToStart = com.galnera.R.id.progress;
            currentLayout.topToBottom = com.galnera.R.id.progress;
            currentLayout.endToEnd = -1;
            currentLayout.startToEnd = -1;
            currentLayout.endToStart = -1;
            currentLayout.rightToLeft = -1;
            currentLayout.topToTop = -1;
            currentLayout.bottomToBottom = -1;
            currentLayout.rightMargin = 0;

            totalLayout.endToEnd = com.galnera.R.id.progress;
            totalLayout.topToBottom = com.galnera.R.id.progress;
            totalLayout.startToStart = -1;
            totalLayout.startToEnd = -1;
            totalLayout.leftToRight = -1;
            totalLayout.endToStart = -1;
            totalLayout.topToTop = -1;
            totalLayout.bottomToBottom = -1;
            totalLayout.leftMargin = 0;
            totalLayout.rightMargin = 0;

            progressLayout.startToEnd = com.galnera.R.id.iv_pause;
            progressLayout.endToStart = com.galnera.R.id.tv_speed;

            slideOutAndHide(mSpeedVerticalLayout);
            slideOutAndHide(mChapterRecyclerView);
        } else {
            currentLayout.startToStart = -1;
            currentLayout.topToBottom = -1;
            currentLayout.endToEnd = -1;
            currentLayout.startToEnd = com.galnera.R.id.iv_pause;
            currentLayout.endToStart = com.galnera.R.id.progress;
            currentLayout.rightToLeft = com.galnera.R.id.progress;
            currentLayout.topToTop = com.galnera.R.id.iv_pause;
            currentLayout.bottomToBottom = com.galnera.R.id.iv_pause;
            currentLayout.rightMargin = ConvertUtils.dp2px(6.0f);

            totalLayout.endToEnd = -1;
            totalLayout.topToBottom = -1;
            totalLayout.startToStart = -1;
            totalLayout.startToEnd = com.galnera.R.id.progress;
            totalLayout.leftToRight = com.galnera.R.id.progress;
            totalLayout.endToStart = com.galnera.R.id.tv_speed;
            totalLayout.topToTop = com.galnera.R.id.tv_speed;
            totalLayout.bottomToBottom = com.galnera.R.id.tv_speed;
            totalLayout.leftMargin = ConvertUtils.dp2px(6.0f);
            totalLayout.rightMargin = ConvertUtils.dp2px(6.0f);

            progressLayout.startToEnd = com.galnera.R.id.current;
            progressLayout.endToStart = com.galnera.R.id.total;
        }
        // The edited params are set back on each view so the ConstraintLayout lays them out again.
        mProgressBar.setLayoutParams(progressLayout);
        mTotalTimeTextView.setLayoutParams(totalLayout);
        mCurrentTimeTextView.setLayoutParams(currentLayout);
    }
}

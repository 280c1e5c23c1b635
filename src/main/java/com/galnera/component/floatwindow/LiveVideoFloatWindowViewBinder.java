/*
 * Shows a live room in a small floating window: it sizes the window, plays the stream through
 * MediaPlayerController, polls the room status and uploads play and click statistics. onBind
 * stores the LiveWindowInfo, works out the window size from the screen and the room's orientation,
 * resizes the views, queries the status and builds a fresh player. onShow then requests audio
 * focus, sets a video or audio path and starts playback. onHide pauses playback and reports the
 * listened span, while onDestroy releases everything and sends a final report. Player info events
 * feed two stat tracks: segmented broadcastPlay logs driven by a timer, and a single duration log
 * keyed on playStartTime.
 */
package com.galnera.component.floatwindow;

import org.json.JSONObject;
import com.galnera.module.live.liveroom.bean.LiveStatusWrapper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import player.MediaPlayerController;

import butterknife.Bind;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.common.controller.GalreNiaTimerController;
import com.galnera.component.floatwindow.business.BaseFloatWindowViewBinder;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.live.liveroom.datarepo.LiveRoomRepository;
import com.galnera.module.live.liveroom.miniwindow.LiveWindow;
import com.galnera.module.live.liveroom.miniwindow.LiveWindowInfo;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.module.login.ProLoginActivity;
import com.galnera.utils.DebugLog;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.SignalAnimationView;
import com.lzy.okgo.model.Response;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import app.activity.ActivityManager2;

import subscriber.ClickConsumer;

import subscriber.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * The class is its own audio focus listener, so the same instance is both what requestAudioFocus
 * registers and what abandonAudioFocus releases.
 */
public class LiveVideoFloatWindowViewBinder extends BaseFloatWindowViewBinder<LiveWindowInfo> implements AudioManager.OnAudioFocusChangeListener {
    public static final String TAG;
    private static final int LAYOUT_ID = R.layout.window_live;
    /**
     * Minimum gap in milliseconds between two content clicks: after a click at 1000 ms, one at
     * 1400 ms (gap 400 ≤ 500) is ignored and one at 1501 ms is handled.
     */
    private static final long CLICK_INTERVAL = 500L;

    static {
        TAG = "LiveVideoFloatWindowViewBinder";
    }

    /**
     * Assigned by LiveVideoFloatWindowViewBinder$$ViewBinder.bind and set to null again by its
     * unbind.
     */
    @Bind(R.id.iv_close)
    ImageView mCloseIv;
    @Bind(R.id.fl_close)
    ViewGroup mCloseAll;
    @Bind(R.id.cv_view)
    ViewGroup mCardView;
    @Bind(R.id.root_view)
    ViewGroup mRootViewAll;
    @Bind(R.id.video_view)
    PLVideoTextureView mVideoView;
    @Bind(R.id.tv_hint)
    TextView mHintTv;
    @Bind(R.id.fl_hint_all)
    FrameLayout mHintAllFl;
    @Bind(R.id.iv_voice)
    ImageView mVoiceIv;
    @Bind(R.id.fl_voice)
    ViewGroup mVoiceAll;
    @Bind(R.id.fl_voice_container)
    View mVoiceContainer;
    @Bind(R.id.iv_cover)
    ImageView mCoverIv;
    @Bind(R.id.view_mask)
    View mMaskView;
    @Bind(R.id.live_loading_view)
    SignalAnimationView mSignalView;

    /**
     * Window size in pixels computed by calculateSize; both stay 0 until onBind runs, and
     * getWidth/getHeight return them.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Chooses between the two paused-room hint texts; reset to true on each bind and cleared by
     * player info 10005 or by the first paused hint shown.
     */
    private boolean firstHint = true;
    private boolean muted;
    private boolean isHorizontal; //true:横向直播间  false:竖向直播间
    private MediaPlayerController player;
    private LiveWindowInfo liveWindowInfo;
    private Activity activity;
    /**
     * Set when the status query reports status 2, and it blocks further status queries until the
     * next onBind.
     */
    private boolean liveEnded;
    /**
     * Pending status requests, created lazily by addSubscription and unsubscribed together by
     * cancelSubscriptions.
     */
    private List<Subscription> subscriptions;

    private void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new ArrayList<>();
        }
        subscriptions.add(subscription);
    }

    private long segmentStartTime = 0;  // 当前段起始时间
    private long playBeginTime = -1;  // 最终起始时间//一旦记录 则不变动


    /**
     * Inflates the window layout with the application context and no parent, then hands the view
     * to the base class through attachView; no LiveWindowInfo is held until onBind.
     */
    public static LiveVideoFloatWindowViewBinder createInstance() {
        LiveVideoFloatWindowViewBinder viewBinder = new LiveVideoFloatWindowViewBinder();
        View attachView = View.inflate(App.getInstance(), LAYOUT_ID, null);
        viewBinder.attachView(attachView);
        return viewBinder;
    }

    /**
     * Builds a rectangle filled with black_50. radii holds eight values, an x/y pair for each
     * corner in the order top-left, top-right, bottom-right, bottom-left, so the array passed from
     * onViewCreated rounds only the bottom-left corner, by 10 px.
     */
    private Drawable buildTopCornerBackground(float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(radii);
        drawable.setColor(ContextCompat.getColor(App.getInstance(), R.color.black_50));
        return drawable;
    }

    private void fetchLiveStatus() {
        if (liveWindowInfo != null && liveWindowInfo.liveInfo != null
                && liveWindowInfo.liveInfo.status_int == 1 && !liveEnded) {
            // 只有正常直播时才查询实时直播状态 其它状态时请求没意义
            Subscription subscription =
                    LiveRoomRepository
                            .getInstance()
                            .getLiveRoom(String.valueOf(liveWindowInfo.liveInfo.live_room_id))
                            .subscribe(new HttpSubscriber<Response<HttpResponse<LiveStatusWrapper>>>(true) {
                                @Override
                                public void onSuccess(Response<HttpResponse<LiveStatusWrapper>> body) {
                                    if (null == body || body.body() == null || body.body().data == null) {
                                        return;
                                    }
                                    LiveStatusWrapper liveStatus = body.body().data;
                                    int status = liveStatus.status;
                                    // Status 1 changes nothing. Status 2 marks the live ended,
                                    // shows the ended text, drops other pending requests and sends
                                    // the final stats. Status 3 shows a paused hint and also
                                    // closes the stats. Any other value is ignored.
                                    switch (status) {
                                        case 1:
                                            break;
                                        case 2:
                                            liveEnded = true;
                                            mHintTv.setText(R.string.live_over);
                                            mHintAllFl.setVisibility(View.VISIBLE);
                                            cancelSubscriptions();
                                            stopAndReport();
                                            break;
                                        case 3:
                                            // The first paused hint after a bind uses the just-now
                                            // text, and later ones use the leave-temporarily text.
                                            if (firstHint) {
                                                firstHint = false;
                                                mHintTv.setText(R.string.live_just_now);
                                            } else {
                                                mHintTv.setText(R.string.live_hint_leave_temporarily);
                                            }
                                            mHintAllFl.setVisibility(View.VISIBLE);
                                            stopAndReport();
                                            break;
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    e.printStackTrace();
                                }
                            });
            // Kept so that onDestroy or an ended status can unsubscribe it before it calls back
            // into the views.
            addSubscription(subscription);
        }
    }

    /**
     * Landscape rooms take 0.35733333 of the screen width with a 16:9 height: on a 1080×2340
     * screen the width is 385.92, so videoWidth is 385 and videoHeight is (int)(385.92/16*9) =
     * 217. Portrait rooms take 0.19500196 of the screen height and keep the screen's aspect ratio:
     * the height is 456.30, so videoHeight is 456 and videoWidth is (int)(1080/2340*456.30) = 210.
     * The hint gets 2 lines in the shorter landscape window and 4 in the portrait one.
     */
    private void calculateSize() {
        float screenWidth = ScreenUtils.getScreenWidth();
        float screenHeight = ScreenUtils.getScreenHeight();
        if (isHorizontal) {
            float width = 0.35733333F * screenWidth;
            videoWidth = (int) width;
            videoHeight = (int) (width / 16 * 9);
            mHintTv.setMaxLines(2);
        } else {
            float height = 0.19500196F * screenHeight;
            videoWidth = (int) (screenWidth / screenHeight * height);
            videoHeight = (int) height;
            mHintTv.setMaxLines(4);
        }
    }

    /**
     * Any previous player is paused and released first, so a rebind never leaves two players on
     * one video view. The new instance is created before the info check, so player is non-null
     * even when that check returns early. Auto start is off; onShow sets the data source and calls
     * start.
     */
    private void setupPlayer() {
        if (player != null) {
            player.pause();
            player.release();
        }
        player = MediaPlayerController.create();
        if (liveWindowInfo == null || liveWindowInfo.liveInfo == null || liveWindowInfo.liveInfo.room_info == null) {
            return;
        }
        player.setVideoView(mVideoView);
        player.setPlayerType(isHorizontal ? 3 : 2);
        player.setAutoStart(false);
        player.prepare();
        player.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                LogUtils.d(TAG, "errorCode : " + errorCode);
                // For error code -3, a status query runs when the network is connected, so an
                // ended or paused room shows its own hint; with no network, the network tip is
                // shown instead.
                if (-3 == errorCode) {
                    if (NetworkUtils.isConnected()) {
                        fetchLiveStatus();
                    } else {
                        mHintTv.setText(R.string.network_unavailable_tip);
                        mHintAllFl.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });
        player.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // Info 10005 hides the hint overlay; in audio mode (playMode false) it also
                // records playStartTime once, and reportPlayDuration later uses and resets it.
                if (10005 == what) {
                    firstHint = false;
                    mHintAllFl.setVisibility(View.GONE);
                    if (!liveWindowInfo.liveInfo.room_info.playMode) {
                        if (playStartTime == 0) {
                            playStartTime = System.currentTimeMillis();
                        }
                    }
                }
                // Info 10004 starts the segmented stats only while playing is false, so repeated
                // events do not restart the segment; in video mode it also records playStartTime
                // once.
                if (10004 == what) {
                    if (!isPlaying()) {
                        beginPlayStats();
                        setPlaying(true);
                    }
                    // 开始播放视频
                    if (liveWindowInfo.liveInfo.room_info.playMode) {
                        if (playStartTime == 0) {
                            playStartTime = System.currentTimeMillis();
                        }
                    }
                }
            }
        });
        player.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                Log.d(TAG, "onVideoSizeChanged: " + width + "======" + height);
            }
        });
    }

    /**
     * Cached by requestAudioFocus so that abandonAudioFocus releases focus through the same
     * manager; null until focus is first requested.
     */
    private AudioManager audioManager;

    /**
     * On Android O and later the request is built as an AudioFocusRequest and kept in
     * audioFocusRequest, because abandoning it needs that same object. Older versions register
     * this instance as the listener for the music stream. The result is only logged, and onShow
     * starts playback whatever it is.
     */
    private void requestAudioFocus() {
        audioManager = (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager) {
            int result;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes mPlaybackAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                audioFocusRequest = new
                        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(mPlaybackAttributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(this)
                        .build();
                result = audioManager.requestAudioFocus(audioFocusRequest);
            } else {
                result = audioManager.requestAudioFocus(this,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request permanent focus.
                        AudioManager.AUDIOFOCUS_GAIN);
            }
            switch (result) {
                case AudioManager.AUDIOFOCUS_REQUEST_GRANTED:
                    DebugLog.logError(TAG, "获取音频焦点成功");
                    break;
                case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
                    DebugLog.logError(TAG, "获取音频焦点失败");
                    break;
                case AudioManager.AUDIOFOCUS_REQUEST_DELAYED:
                    DebugLog.logError(TAG, "延时获取音频焦点成功");
                    break;
            }
        }
    }

    /**
     * Returns without touching any state when info lacks liveInfo or room_info, so the previous
     * binding stays. Otherwise it resets the per-bind flags and picks the orientation: landscape
     * unless canvas_type is 2, and always landscape in RTC mode. It then sizes the root, card and
     * video views, and only after that queries the status and builds the player.
     */
    @Override
    protected void onBind(@NonNull View view, LiveWindowInfo info) {
        if (null == info || info.liveInfo == null || info.liveInfo.room_info == null) {
            // 不满足展示要求
            return;
        }
        activity = ActivityManager2.getInstance().getTopActivity();
        liveWindowInfo = info;
        firstHint = true;
        liveEnded = false;
        isHorizontal = liveWindowInfo.liveInfo.room_info.canvas_type != 2 || liveWindowInfo.liveInfo.isRtcMode();
        calculateSize();
        // 动态更改大小
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = videoWidth;
        layoutParams.height = videoHeight;
        mRootViewAll.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams relativeLayoutParams = mCardView.getLayoutParams();
        relativeLayoutParams.width = videoWidth;
        relativeLayoutParams.height = videoHeight;
        mCardView.setLayoutParams(relativeLayoutParams);
        ViewGroup.LayoutParams videoLayoutParams = mVideoView.getLayoutParams();
        videoLayoutParams.width = videoWidth;
        videoLayoutParams.height = videoHeight;
        mVideoView.setLayoutParams(videoLayoutParams);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mHintTv.getLayoutParams();
        if (isHorizontal) {
            lp.leftMargin = ConvertUtils.dp2px(18.0F);
            lp.rightMargin = ConvertUtils.dp2px(18.0F);
        } else {
            lp.leftMargin = ConvertUtils.dp2px(14.0F);
            lp.rightMargin = ConvertUtils.dp2px(14.0F);
        }
        mHintTv.setLayoutParams(lp);
        // Clears any hint text left from the previous room before the new status arrives.
        mHintTv.setText(null);
        fetchLiveStatus();
        setupPlayer();
    }

    /**
     * Subscribed once, from onViewCreated. A close click delegates to the base class's
     * closeListener and then logs the click.
     */
    private void bindClickListeners() {
        ViewClickUtils
                .clicks(mCloseAll)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (closeListener != null) {
                            closeListener.close();
                        }
                        reportCloseClick();
                    }
                });
        ViewClickUtils
                .clicks(mVoiceAll)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (player == null) {
                            return;
                        }
                        // The volume is set from the old muted value before the flag flips: when
                        // muted is true the volume goes to 1 and muted becomes false, and the icon
                        // follows the new value.
                        player.setVolume(muted ? 1f : 0f);
                        muted = !muted;
                        mVoiceIv.setImageResource(muted ? R.drawable.ic_live_video_float_mute : R.drawable.ic_live_video_float_voice_open);
                        reportVoiceClick();
                    }
                });
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        mCloseIv.setBackground(buildTopCornerBackground(new float[]{0f, 0f, 0f, 0f, 0f, 0f, 10f, 10f}));
        bindClickListeners();
    }


    private GalreNiaTimerController timer;

    /**
     * Starts a timer only when none is running, with the class's simple name as its id; ticks
     * reach onTimerTick with that id so events for other timers can be filtered out.
     */
    private void startTimer() {
        if (timer != null && timer.isRunning()) return;
        String timerId = getClass().getSimpleName();
        timer = new GalreNiaTimerController();
        timer.setGalreNiaTimerListener(eventName -> onTimerTick(timerId, eventName));
        timer.start(timerId);
    }

    /**
     * Start time for reportPlayDuration; 0 means no span is open.
     */
    private long playStartTime;

    /**
     * Set by the first info 10004 and cleared only by a stopping reportPlayStats; it gates timer
     * reports and keeps beginPlayStats from running twice.
     */
    private boolean playing;

    /**
     * True when the next markPlayStart should also set playBeginTime; startPlayRecord clears it,
     * and reportPlayStats sets it to its stopPlay argument.
     */
    private boolean recordingPlay = true;

    private void startPlayRecord(int position) {
        if (recordingPlay) {
            markPlayStart(position);
            recordingPlay = false;
        }
    }

    private void beginPlayStats() {
        startPlayRecord(0);
        startTimer();
    }

    /**
     * A null or empty list returns at once; otherwise every request is unsubscribed and the list
     * is emptied, so a second cancel does nothing.
     */
    private void cancelSubscriptions() {
        if (ObjectUtils.isEmpty(subscriptions)) {
            return;
        }
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        subscriptions.clear();
    }

    private boolean isPlaying() {
        return playing;
    }

    private void reportPartialStats() {
        reportPlayStats(false);
    }

    /**
     * Handles a tick only when the event name is empty or equals this timer's id and playback is
     * marked playing. The partial report is posted to the UI thread of the activity captured in
     * onBind, and nothing is sent if no activity was captured.
     */
    private void onTimerTick(String timerId, String eventName) {
        if (!TextUtils.isEmpty(eventName) && !eventName.equals(timerId)) {
            return;
        }
        if (!isPlaying()) return;
        if (activity != null) {
            activity.runOnUiThread(this::reportPartialStats);
        }
    }


    @Override
    public int getWidth() {
        return videoWidth;
    }

    @Override
    public int getHeight() {
        return videoHeight;
    }

    private AudioFocusRequest audioFocusRequest;

    /**
     * Releases focus the same way requestAudioFocus asked for it, with the stored request on O and
     * later and with this listener otherwise; it does nothing if focus was never requested.
     */
    private void abandonAudioFocus() {
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (null != audioFocusRequest)
                    audioManager.abandonAudioFocusRequest(audioFocusRequest);
            } else {
                audioManager.abandonAudioFocus(this);
            }
        }
    }

    /**
     * Unsubscribes the timer and drops the reference, so the next startTimer creates a new one.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.getId();
            timer.unsubscribe();
            timer = null;
        }
    }

    /**
     * Sends one broadcastPlay segment log, skipped when no play start is recorded or no info is
     * bound. Example: play begins at T0 and a tick at T1 sends start T0, end T1, stime T0 and an
     * empty etime, then opens a new segment at T1. A stop at T2 sends start T1, end T2, stime T0
     * and etime T2, then resets the fields so the next info 10004 starts afresh.
     */
    private void reportPlayStats(boolean stopPlay) {
        try {
            if (playBeginTime < 0 || liveWindowInfo == null) {
                return;
            }
            String liveId = String.valueOf(liveWindowInfo.liveId);
            String durationsEnd = String.valueOf(System.currentTimeMillis());

            long playEtime = stopPlay ? System.currentTimeMillis() : -1;
            String playStime = playBeginTime < 0 ? "" : String.valueOf(playBeginTime);
            String playEtimeStr = playEtime < 0 ? "" : String.valueOf(playEtime);
            String pre = HaUtils.getActivityPrePage(activity);
            HaUploader.addLog(LogBuilderFactory.create()
                    .newBuilder()
                    .setActionType(19)
                    .setCurPage("live_detail")
                    .setPrePage(pre)
                    .setEventName("broadcastPlay")
                    .addParam("live_id", liveId)
                    .addParam("page_position", "直播")
                    .addParam("durations_start", String.valueOf(segmentStartTime))
                    .addParam("durations_end", durationsEnd)
                    .addParam("play_stime", playStime)
                    .addParam("play_etime", playEtimeStr)
                    .build()
            );

            // After a partial report recordingPlay is false, so markPlayStart(0) below moves only
            // segmentStartTime and playBeginTime keeps the first start; after a stop it becomes
            // true, so the next start sets playBeginTime again.
            recordingPlay = stopPlay;

            if (!stopPlay) {
                markPlayStart(0);
            }

            if (stopPlay) {
                segmentStartTime = 0;
                playBeginTime = -1;
                setPlaying(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing unless onBind produced a player and valid info. Video mode plays getVideoPath
     * and shows the voice toggle. Audio mode plays getAudioPath, hides the toggle and shows the
     * signal animation with the mask over a blurred cover built from img_path.
     */
    @Override
    public void onShow() {
        if (player == null || liveWindowInfo == null || liveWindowInfo.liveInfo == null || liveWindowInfo.liveInfo.room_info == null) {
            return;
        }
        requestAudioFocus();
        String path = ((liveWindowInfo.liveInfo.room_info.playMode )?
                liveWindowInfo.liveInfo.room_info.getVideoPath(liveWindowInfo.liveInfo.status_int) :
                liveWindowInfo.liveInfo.room_info.getAudioPath(liveWindowInfo.liveInfo.status_int));
        player.setDataSource(path);
        player.start();
        mHintAllFl.setVisibility(View.GONE);
        if (liveWindowInfo.liveInfo.room_info.playMode) {
            mVoiceContainer.setVisibility(View.VISIBLE);
            mSignalView.stopAnimation();
            ViewUtils2.setVisibilityAll(View.GONE,
                    mSignalView,
                    mCoverIv,
                    mMaskView);
        } else {
            mVoiceContainer.setVisibility(View.GONE);
            mSignalView.startAnimation();
            ViewUtils2.setVisibilityAll(View.VISIBLE,
                    mSignalView,
                    mCoverIv,
                    mMaskView);
            GlideHelper
                    .withContext(getContext())
                    .load(ImageUrlBuilder.appendBlur100x50(liveWindowInfo.liveInfo.img_path))

                    .centerCrop()
                    .into(mCoverIv);
        }
    }

    /**
     * Only a permanent loss is handled: LiveWindow is flagged for a pending pause and the window
     * is hidden, which pauses the player and abandons focus. Other focus changes are ignored.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            LiveWindow.getInstance().enablePendingPause();
            onHide();
        }
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Negative positions are ignored. Each call starts a new segment at the current time, and
     * playBeginTime follows it only while recordingPlay is true.
     */
    private void markPlayStart(int position) {
        if (position < 0) return;
        segmentStartTime = System.currentTimeMillis();
        if (recordingPlay) {
            playBeginTime = segmentStartTime;
        }
    }

    private long lastCloseClickTime;

    /**
     * Debounced through lastCloseClickTime and CLICK_INTERVAL. If the top activity is the login
     * screen it is closed with back; otherwise the live room is opened in audio mode for liveId.
     * The back-to-room click is logged either way, and any exception is caught and printed.
     */
    @Override
    public void onContentClick() {
        try {
            if (System.currentTimeMillis() - lastCloseClickTime <= CLICK_INTERVAL) {
                return;
            }
            lastCloseClickTime = System.currentTimeMillis();
            ComponentActivity activity = ActivityManager2.getInstance().getTopActivity();
            if (activity instanceof ProLoginActivity) {
                activity.onBackPressed();
            } else {
                if (activity != null) {
                    LiveRoomActivity.startInAudioMode(activity, liveWindowInfo.liveId);
                }
            }
            reportBackToRoomClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs one span from playStartTime to now, with the play content chosen by playMode, and
     * returns early while playStartTime is 0. Resetting it to 0 afterwards means onHide followed
     * by onDestroy sends the span only once; the next player info event opens a new one.
     */
    private void reportPlayDuration() {
        try {
            if (playStartTime == 0) {
                return;
            }
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(19)
                    .setEventName("broadcastPlay")
                    .addParam("page_position", "直播")
                    .addParam("durations_start", String.valueOf(playStartTime))
                    .addParam("durations_end", String.valueOf(System.currentTimeMillis()))
                    .addParam("live_id", String.valueOf(liveWindowInfo.liveId))
                    .addParam("live_play_content", liveWindowInfo.liveInfo.room_info.playMode ? "视频" : "音频")
                    .addParam("play_stime", "9999")
                    .addParam("play_etime", "9999")
                    .addParam("broadcastPlayType", "1")
                    .addParam("tracking_id", "7eb9293b27cc1baaf48be4450b66b2c5")
                    .build());
            playStartTime = 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Pauses instead of releasing, so a later onShow can give the same player a data source and
     * start it again.
     */
    @Override
    public void onHide() {
        if (player != null) {
            player.pause();
        }
        abandonAudioFocus();
        reportPlayDuration();
    }

    /**
     * Releases the player, then closes everything else: audio focus, pending requests, the final
     * segment and the timer, and last the duration log.
     */
    @Override
    public void onDestroy() {
        if (player != null) {
            player.pause();
            player.release();
        }
        abandonAudioFocus();
        cancelSubscriptions();
        stopAndReport();
        reportPlayDuration();
    }

    /**
     * The stopping report resets the stat fields and playing, and then the timer is stopped so
     * that no partial report follows.
     */
    private void stopAndReport() {
        reportPlayStats(true);
        cancelTimer();
    }

    /**
     * Logs the close click as a page-view event for live_video_detail and skips it when nothing is
     * bound; the voice and back-to-room reporters work the same way with their own labels.
     */
    private void reportCloseClick() {
        try {
            if (liveWindowInfo == null) {
                return;
            }
            JSONObject click = Param.createClickParams("直播浮窗-点击关闭的次数");
            HaUploader.addLog(GalreNiaFactory.createPageViewLog("live_video_detail", null, click));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void reportVoiceClick() {
        try {
            if (liveWindowInfo == null || liveWindowInfo.liveInfo == null) {
                return;
            }
            JSONObject click = Param.createClickParams("直播浮窗-开关声音的次数");
            HaUploader.addLog(GalreNiaFactory.createPageViewLog("live_video_detail", null, click));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void reportBackToRoomClick() {
        try {
            if (liveWindowInfo == null || liveWindowInfo.liveInfo == null) {
                return;
            }
            JSONObject click = Param.createClickParams("直播浮窗-点击回到直播间的次数");
            HaUploader.addLog(GalreNiaFactory.createPageViewLog("live_video_detail", null, click));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

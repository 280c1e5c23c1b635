/*
 * Drives a floating mini-window that plays back a recorded live room and reports playback
 * analytics. create inflates the layout and passes it to setView. onViewCreated styles the close
 * button and wires the close and mute clicks. bindData stores the LiveWindowInfo, sizes the root,
 * card and video views, and installs the player listeners in setupVideo. onShow sets the stream
 * URL, picks a video or audio look, and resumes or starts playback. Player progress lives in
 * liveInfo.videoPlayProgress and is saved through LivePlayProgressManager. Duration logs come from
 * playbackStartTime and from a timer-driven segment pair, segmentStartTime and playStartTime.
 */
package com.galnera.component.floatwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.common.controller.GalreNiaTimerController;
import com.galnera.component.floatwindow.business.BaseFloatWindowViewBinder;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.video.gsy.VideoPlayManager;
import com.galnera.db.live.LivePlayProgressManager;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.live.liveroom.miniwindow.LiveWindow;
import com.galnera.module.live.liveroom.miniwindow.LiveWindowInfo;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.module.login.ProLoginActivity;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.SignalAnimationView;
import com.galnera.widget.player.VideoPlayerAdStart;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.concurrent.TimeUnit;

import app.activity.ActivityManager2;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

import subscriber.ClickConsumer;

public class PlaybackVideoFloatWindowViewBinder extends BaseFloatWindowViewBinder<LiveWindowInfo> {
    public static final String TAG = "PlaybackVideoFloatWindowViewBinder";
    /**
     * Inflated by create with the application context and no parent view.
     */
    private static final int LAYOUT_RES = R.layout.window_playback;
    /**
     * onClick drops a click when 500 ms or less have passed since the last accepted one. Example:
     * an accept at t=1000 makes t=1400 and t=1500 ignored, while t=1501 is accepted.
     */
    private static final long CLICK_INTERVAL = 500L;

    @Bind(R.id.iv_close)
    ImageView mCloseIv;
    @Bind(R.id.fl_close)
    ViewGroup mCloseAll;
    @Bind(R.id.cv_view)
    ViewGroup mCardView;
    @Bind(R.id.root_view)
    ViewGroup mRootViewAll;
    @Bind(R.id.video_view)
    VideoPlayerAdStart mVideoView;
    @Bind(R.id.view_mask)
    View mMaskView;
    @Bind(R.id.live_loading_view)
    SignalAnimationView mSignalView;

    @Bind(R.id.iv_voice)
    ImageView mVoiceIv;
    @Bind(R.id.fl_voice)
    ViewGroup mVoiceAll;
    @Bind(R.id.fl_voice_container)
    View mVoiceContainer;

    /**
     * Assigned only in bindData, after item, liveInfo and room_info have been checked for null.
     */
    private LiveWindowInfo windowInfo;
    /**
     * False only when canvas_type is 2 and the room is not in RTC mode. computeSize uses this flag
     * to choose between 16:9 sizing and screen-ratio sizing.
     */
    private boolean useWideLayout;
    /**
     * Pixel size set by computeSize and returned by getWidth and getHeight; it stays 0 until
     * bindData runs.
     */
    public int width;
    public int height;
    /**
     * Starts false, so the first voice click mutes the player.
     */
    private boolean muted;
    /**
     * Starts at 0, so the very first click always passes the interval check.
     */
    private long lastClickTime;
    /**
     * Handle of the throttled progress-saving chain. The first progress callback creates it, and
     * onDestroy unsubscribes it.
     */
    private Subscription timeoutSubscription;
    private Subscriber<? super Void> timeoutSubscriber;
    /**
     * Epoch millis, or 0 when there is nothing to report. reportVideoDuration resets it to 0 after
     * each send.
     */
    private long playbackStartTime;
    private GalreNiaTimerController timer;
    /**
     * Top activity captured in bindData. It supplies the UI thread for tick reports and the
     * previous page for the play-duration log.
     */
    private Activity activity;

    /**
     * Wall-clock start of the segment reported by the next reportPlayDuration call.
     */
    private long segmentStartTime = 0L;
    /**
     * Below 0 means no play start has been recorded, and reportPlayDuration then returns without
     * logging.
     */
    private long playStartTime = -1L;
    private boolean playing;
    /**
     * While true, the next markStart also copies its time into playStartTime.
     */
    private boolean needStartTime = true;

    private void startTimer() {
        // 避免重复
        if (timer != null && timer.isRunning()) {
            return;
        }
        // The simple class name serves as the timer's start name and is also captured for
        // onTrackingTick, which compares tick names against it.
        String className = getClass().getSimpleName();
        timer = new GalreNiaTimerController();
        timer.setGalreNiaTimerListener(result -> onTrackingTick(className, result));
        timer.start(className);
    }

    // 记录一次（播放）开始时间（仅在第一次调用时生效）
    private void recordStartOnce(int currentPosition) {
        // reportPlayDuration(true) sets needStartTime back to true, so this records again after a
        // completed report.
        if (needStartTime) {
            markStart(currentPosition);
            needStartTime = false;
        }
    }

    private void beginTracking() {
        recordStartOnce(0); // <-- 只在首次调用时记录 start
        startTimer();
    }

    /**
     * The returned binder has its view set but no data yet; bindData must run before playback
     * methods touch windowInfo.
     */
    public static PlaybackVideoFloatWindowViewBinder create() {
        PlaybackVideoFloatWindowViewBinder binder = new PlaybackVideoFloatWindowViewBinder();
        View view = View.inflate(App.getInstance(), LAYOUT_RES, null);
        binder.setView(view);
        return binder;
    }

    /**
     * cornerRadii holds eight floats, an x,y radius pair for each corner. The gradient type is
     * set, but a single solid colour from black_50 fills the shape.
     */
    private Drawable createCornerBackground(float[] cornerRadii) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setCornerRadii(cornerRadii);
        gd.setColor(ContextCompat.getColor(App.getInstance(), R.color.black_50));
        return gd;
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        // mCloseIv, mCloseAll and mVoiceAll are dereferenced right after this call, so they must
        // already be bound.
        super.onViewCreated(view);
        // 设置关闭按钮为圆角
        mCloseIv.setBackground(createCornerBackground(new float[]{
                0, 0,  // top-left x,y (px)
                0, 0, // top-right x,y
                0, 0, // bottom-right x,y
                10, 10   // bottom-left x,y
        }));

        bindClicks();
    }

    private void bindClicks() {
        // Runs in order: notify the close listener, save progress, then log the click. Saving
        // progress needs windowInfo, so bindData must have accepted an item.
        ViewClick.clicks(mCloseAll).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                if (closeListener != null) {
                    closeListener.close();
                }
                reportPlayProgress();

                reportCloseClick();
            }
        });

        ViewClick.clicks(mVoiceAll).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                // The icon is updated from the new value, so it shows the state just applied by
                // setMute.
                muted = !muted;
                VideoPlayManager.getInstance().setMute(muted);
                mVoiceIv.setImageResource(muted ? R.drawable.ic_live_video_float_mute : R.drawable.ic_live_video_float_voice_open);

                // 上报埋点
                reportVoiceClick();
            }
        });
    }

    @Override
    protected void bindData(@NonNull View view, LiveWindowInfo item) {
        // An invalid item returns early and keeps any earlier windowInfo and sizes.
        if (item == null) return;
        LiveInfo liveInfo = item.liveInfo;
        if (liveInfo == null || liveInfo.room_info == null) return;

        this.activity = ActivityManager2.getInstance().getTopActivity();

        this.windowInfo = item;

        // 可根据 item 重新判定宽高布局模式
        useWideLayout = liveInfo.room_info.canvas_type != 2 || liveInfo.isRtcMode();

        computeSize();

        // The MATCH_PARENT values are overwritten at once by the computed width and height.
        FrameLayout.LayoutParams rootLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLp.width = width;
        rootLp.height = height;
        mRootViewAll.setLayoutParams(rootLp);

        // mCardView
        ViewGroup.LayoutParams cardLp = mCardView.getLayoutParams();
        cardLp.width = width;
        cardLp.height = height;
        mCardView.setLayoutParams(cardLp);

        // mVideoView
        ViewGroup.LayoutParams videoLp = mVideoView.getLayoutParams();
        videoLp.width = width;
        videoLp.height = height;
        mVideoView.setLayoutParams(videoLp);

        // Runs last, because its listeners read the windowInfo set just above.
        setupVideo();
    }


    /**
     * Example with a 1080x2340 screen. Wide: w = 1080*0.35733333 = 385.92, giving width 385 and
     * height 385.92/16*9 = 217. Tall: h = 2340*0.19500196 = 456.30, giving height 456 and width
     * 1080/2340*456.30 = 210, which keeps the screen's aspect ratio.
     */
    private void computeSize() {
        float screenWidth = ScreenUtils.getScreenWidth();
        float screenHeight = ScreenUtils.getScreenHeight();
        if (useWideLayout) {
            float w = screenWidth * 0.35733333f;
            width = (int) w;
            height = (int) (w / 16f * 9f);
        } else {
            float h = screenHeight * 0.19500196f;
            float wByRatio = screenWidth / screenHeight * h;
            width = (int) wByRatio;
            height = (int) h;
        }

    }

    private void setupVideo() {
        // Same guard as bindData, so the listeners below are only installed for a bound item.
        if (windowInfo == null || windowInfo.liveInfo == null || windowInfo.liveInfo.room_info == null) {
            return;
        }

        // setShowType is a static call, so it sets the player library's show type globally rather
        // than for mVideoView alone.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        mVideoView.setAudioFocusChangeListener(new FloatWindowListener() {
            @Override
            public void onAction() {
                // Every field is re-checked here because this callback may fire long after
                // setupVideo ran.
                if (mSignalView == null) return;
                mSignalView.stopAnimation();
                mSignalView.setVisibility(View.VISIBLE);
                if (mVideoView != null && windowInfo != null && windowInfo.liveInfo != null
                        && windowInfo.liveInfo.room_info != null
                        && windowInfo.liveInfo.room_info.playback_info != null) {
                    mVideoView.loadThumbnail(windowInfo.liveInfo.room_info.playback_info.cover_path);
                    // Sends a log only if onStartPrepared has set playbackStartTime and no earlier
                    // report has cleared it.
                    reportVideoDuration();
                }

            }
        });
        // Every callback stores videoPlayProgress on liveInfo. Close, pause, click and onShow use
        // that value. Only the first callback builds the chain; later ones reuse it through the
        // stored subscriber. Once the chain subscribes, the OnSubscribe call replaces the
        // ClickConsumer assigned at subscribe with the subscriber handed to it.
        mVideoView.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int videoPlayProgress, int total) {
                if (windowInfo != null && windowInfo.liveInfo != null) {
                    windowInfo.liveInfo.videoPlayProgress = videoPlayProgress;
                    if (timeoutSubscriber != null && timeoutSubscription != null) {
                        // throttleFirst lets at most one event through per 5 s window. Example:
                        // callbacks every second from 0 s to 6 s save progress at about 0 s and 5
                        // s.
                        timeoutSubscriber.onNext(null);
                    } else {
                        timeoutSubscription = Observable
                                .unsafeCreate(new Observable.OnSubscribe<Void>() {
                                    @Override
                                    public void call(Subscriber<? super Void> subscriber) {
                                        timeoutSubscriber = subscriber;
                                    }
                                })
                                .throttleFirst(5, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(timeoutSubscriber = new ClickConsumer<Object>() {
                                    @Override
                                    public void accept(Object o) {
                                        // Runs on an io thread, not the main thread.
                                        reportPlayProgress();
                                    }
                                });
                    }
                }
            }
        });
        // onStartPrepared holds the only non-zero assignment of playbackStartTime. reportVideoDuration
        // does nothing until it is set.
        mVideoView.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                playbackStartTime = System.currentTimeMillis();
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // After the window closes, the saved progress for this room is deleted so a later
                // open starts from the beginning. The duration log is then sent.
                LiveWindow.getInstance().forceClose();

                int momentLiveId = windowInfo.liveInfo.moment_live_id;
                LivePlayProgressManager.getInstance().deleteProgress(String.valueOf(momentLiveId));
                reportVideoDuration();
            }
        });
    }
    private boolean isPlaying() {
        return playing;
    }

    /**
     * Sends a non-final report, so the segment continues rather than ending.
     */
    private void reportPlayDurationAsync() {
        reportPlayDuration(false);
    }

    // 定时器回调
    private void onTrackingTick(String eventName, String name) {
        // runOnUiThread 回主线程做上报
        if (!TextUtils.isEmpty(name) && !name.equals(eventName)) {
            return;
        }
        if (!isPlaying()) return;

        // The report is posted to the UI thread only when bindData captured an activity.
        if (activity != null) {
            activity.runOnUiThread(() -> reportPlayDurationAsync());
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.getId();
            // The timer is unsubscribed and nulled, so the next startTimer builds a new one.
            timer.unsubscribe();
            timer = null;
        }
    }

    /**
     * Example: markStart at t=1000 sets both segmentStartTime and playStartTime to 1000. An
     * interim report at t=61000 sends start 1000, end 61000, stime 1000 and an empty etime, then
     * moves the segment to 61000. A complete report at t=90000 sends 61000, 90000, 1000 and 90000,
     * then resets all tracking state.
     */
    private void reportPlayDuration(boolean complete) {
        try {
            if (playStartTime < 0) return;
            if (windowInfo == null) {
                return;
            }
            String liveId = String.valueOf(windowInfo.liveId);

            // durations_start/end
            String durationsStart = String.valueOf(segmentStartTime);
            String durationsEnd = String.valueOf(System.currentTimeMillis());

            long effectiveStart = playStartTime;
            long effectiveEnd = complete
                    ? System.currentTimeMillis()
                    : -1L;

            // The early return on a negative playStartTime means play_stime is always a number
            // here; only play_etime can be empty.
            String playStime = effectiveStart < 0 ? "" : String.valueOf(effectiveStart);
            String playEtime = effectiveEnd < 0 ? "" : String.valueOf(effectiveEnd);
            String prePage = HaUtils.getActivityPrePage(activity);
            HaUploader.addLog(LogBuilderFactory.create().newBuilder().setActionType(19).setCurPage("live_detail").setPrePage(prePage).setEventName("broadcastPlay")
                    .addCustomParam("live_id", liveId)
                    .addCustomParam("page_position","直播")
                    .addCustomParam("durations_start", durationsStart)
                    .addCustomParam("durations_end", durationsEnd)
                    .addCustomParam("play_stime", playStime)
                    .addCustomParam("play_etime", playEtime)
                    .build());

            // After an interim report this becomes false, so markStart keeps the original
            // playStartTime. After a complete report it becomes true, so the next start is
            // recorded fresh.
            needStartTime = complete;
            // 如果没有完成（即中间持续上报），我们仍然需要将 segmentStart 更新为当前时间，以便下一次上报只统计增量
            if (!complete) {
                markStart(0);

            }
            if (complete) {
                segmentStartTime = 0;
                playStartTime = -1;
                setPlaying(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishTracking() {
        // Sends the final report before stopping the timer. With no recorded start it only stops
        // the timer.
        reportPlayDuration(true);   // 真正完成
        stopTimer();
    }

    private void markStart(int currentPosition) {
        // 防御：无效的 currentPosition 不处理（避免记录负数或无效位置）
        if (currentPosition < 0) {
            return;
        }
        segmentStartTime = System.currentTimeMillis();
        if (needStartTime) {
            playStartTime = segmentStartTime;
        }
    }

    private void setPlaying(boolean plays) {
        playing = plays;
    }
    /**
     * Sends one log covering the time from playbackStartTime to now, then zeroes the start.
     * Repeated calls, such as onPause followed by onDestroy, therefore send only once per prepare.
     * If anything throws before the reset, the start is kept and the next call tries again.
     */
    private void reportVideoDuration() {
        try {
            if (playbackStartTime == 0L) {
                return;
            }
            HaUploader.addLog(LogBuilderFactory.create().newBuilder()
                    .setCurPage(HaUtils.getActivityPage(ActivityUtils.getTopActivity())).setActionType(19).setEventName("broadcastPlay")
                    .addCustomParam("page_position", "直播回放")
                    .addCustomParam("durations_start", String.valueOf(playbackStartTime))
                    .addCustomParam("durations_end", String.valueOf(System.currentTimeMillis()))
                    .addCustomParam("live_id", String.valueOf(windowInfo.liveId))
                    .addCustomParam("live_play_content", windowInfo.liveInfo.room_info.playMode ? "视频" : "音频")
                    .addCustomParam("play_stime", "9999")
                    .addCustomParam("play_etime", "9999")
                    .addCustomParam("live_duration", String.valueOf(mVideoView.getDuration()))
                    .addCustomParam("ranges_start", "9999")
                    .addCustomParam("ranges_end", "9999")
                    .addCustomParam("tracking_id", "040f6764d3f0ed7b25bc61012560f721")
                    .build());
            playbackStartTime = 0L;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 各类点击事件
    private void reportCloseClick() {
        // Each click report logs a fixed label, and only when windowInfo is present.
        try {
            if (windowInfo == null) {
                return;
            }
            HaUploader.addLog(GalreNiaFactory.createPageViewLog("live_video_detail", null, Param.createClickParams("直播浮窗-点击关闭的次数")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportVoiceClick() {
        try {
            if (windowInfo == null || windowInfo.liveInfo == null) {
                return;
            }
            HaUploader.addLog(GalreNiaFactory.createPageViewLog("live_video_detail", null, Param.createClickParams("直播浮窗-开关声音的次数")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportJumpToLiveClick() {
        try {
            if (windowInfo == null || windowInfo.liveInfo == null) {
                return;
            }
            HaUploader.addLog(GalreNiaFactory.createPageViewLog("live_video_detail", null, Param.createClickParams("直播浮窗-点击回到直播间的次数")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads windowInfo.liveInfo directly, so it requires bindData to have accepted an item. The
     * key is moment_live_id as a string, the same key onAutoComplete deletes.
     */
    public void reportPlayProgress() {
        int momentLiveId = windowInfo.liveInfo.moment_live_id;
        LivePlayProgressManager.getInstance().saveProgress(String.valueOf(momentLiveId), windowInfo.liveInfo.videoPlayProgress);
    }

    @Override
    public void onPause() {
        // Pauses first, then saves the current progress and sends the duration log for this
        // playback.
        mVideoView.onVideoPause();
        reportPlayProgress();

        reportVideoDuration();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void onDestroy() {
        // Releases the player before finishing tracking. Unsubscribing next stops pending
        // throttled saves, and nulling the subscriber makes a later progress callback build a new
        // chain.
        mVideoView.onVideoPause();
        mVideoView.release();
        ButterKnife.unbind(mVideoView);

        finishTracking();

        if (timeoutSubscription != null) {
            timeoutSubscription.unsubscribe();
            timeoutSubscriber = null;
        }
        // Logs only if onPause has not already sent and cleared playbackStartTime.
        reportVideoDuration();
    }

    @Override
    public void onResume() {
        // Reads a per-room speed from the live_related preferences. Example: moment_live_id 42
        // reads key live_seed_42, and a missing value returns 0, which plays at 1.0x.
        if (mVideoView == null || windowInfo == null || windowInfo.liveInfo == null) {
            return;
        }
        int momentLiveId = windowInfo.liveInfo.moment_live_id;
        float speed = SPUtils.getInstance("live_related").getFloat("live_seed_" + momentLiveId, 0.0F);
        mVideoView.setSpeed(speed == 0 ? 1.0F : speed);
    }

    @Override
    public void onShow() {
        if (mVideoView != null && windowInfo != null && windowInfo.liveInfo != null
                && windowInfo.liveInfo.room_info != null) {
            LiveInfo.RoomInfo info = windowInfo.liveInfo.room_info;
            boolean isVideo = info.playMode;
            int status = windowInfo.liveInfo.status_int;

            // The stream path depends on both playMode, which picks video or audio, and the room's
            // status_int.
            String default_video_url = isVideo ? info.getVideoPath(status) : info.getAudioPath(status);

            mVideoView.setUp(default_video_url, false, null, null, "");
            // Video hides the mask and signal animation and shows the voice control. Audio shows
            // the animated signal over a blurred cover and hides the voice control.
            if (isVideo) {
                mSignalView.stopAnimation();
                ViewUtils2.setVisibilityAll(View.GONE, mMaskView, mSignalView);
                mVoiceContainer.setVisibility(View.VISIBLE);
            } else {
                mSignalView.startAnimation();
                ViewUtils2.setVisibilityAll(View.VISIBLE, mMaskView, mSignalView);
                mVoiceContainer.setVisibility(View.GONE);
                mVideoView.loadThumbnail(ImageUrlBuilder.appendBlur100x50(windowInfo.liveInfo.room_info.playback_info.cover_path));
            }
        }

        // A paused player resumes where it stopped. Otherwise playback starts fresh, seeking to
        // the saved progress when it is non-zero; 0 starts from the beginning.
        if (mVideoView != null && mVideoView.isPaused()) {
            mVideoView.onVideoResume();
        } else if (mVideoView != null && windowInfo != null && windowInfo.liveInfo != null) {
            int videoPlayProgress = windowInfo.liveInfo.videoPlayProgress;
            if (videoPlayProgress != 0) {
                mVideoView.setSeekOnStart(videoPlayProgress);
            }
            mVideoView.startPlayLogic();
        }
    }

    @Override
    public void onClick() {
        try {
            if (System.currentTimeMillis() - lastClickTime <= CLICK_INTERVAL) {
                return;
            }
            // Updated before the checks below, so a click that then returns early still opens a
            // new 500 ms window.
            lastClickTime = System.currentTimeMillis();
            BaseActivity activity = ActivityManager2.getInstance().getTopActivity();
            // When the login screen is on top, the click backs out of it instead of opening the
            // room.
            if (activity instanceof ProLoginActivity) {
                activity.onBackPressed();
            } else {
                if (windowInfo == null || windowInfo.liveInfo == null) {
                    return;
                }
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }

                // Progress is saved before launch so the stored value matches the extra passed to
                // the room activity.
                reportPlayProgress();

                Intent intent = new Intent(activity, LiveRoomActivity.class);
                intent.putExtra("com.galnera.arg_id", windowInfo.liveId);
                intent.putExtra("com.galnera.arg_boolean", true);
                intent.putExtra("com.galnera.arg_progress", windowInfo.liveInfo.videoPlayProgress);
                activity.startActivity(intent);
            }

            // Reached in both branches, but not when the room branch returned early.
            reportJumpToLiveClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getHeight() {
        return height;
    }
}

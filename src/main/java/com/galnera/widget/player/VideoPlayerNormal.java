/*
 * Extends StandardGSYVideoPlayer with overlays for a mobile-data size warning, a no-network error,
 * an end-of-playback share and replay panel, and a button that hands playback to
 * VideoPlayerFullActivity. Callers set flags and listeners, then call setData, whose initPlayer
 * sets the source URL and registers playback callbacks; startPlayIfAllowed gates a start on
 * network checks. Callbacks and click handlers share videoBean, whose currentPlayPosition,
 * playCompletion, ignore and isPause fields are written here, along with playPosition,
 * alreadyReport and videoStatus. Overrides of the base UI-state methods keep the play icon in
 * step, hide the bottom progress bar in clear states and stop setViewShowState from hiding the
 * thumbnail layout.
 */
package com.galnera.widget.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.model.VideoBean;
import com.galnera.component.video.VideoStartListener;
import com.galnera.component.video.VideoType;
import com.galnera.component.video.gsy.CustomPlayerFactory;
import com.galnera.component.video.gsy.CustomVideoManager;
import com.galnera.component.video.gsy.StandardGSYVideoPlayer;
import com.galnera.component.video.player.VideoPlayerFullActivity;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ShareUtilsVideo;
import com.galnera.utils.TrackingUtils;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import app.player.PlayerListener;

public class VideoPlayerNormal extends StandardGSYVideoPlayer {

    /**
     * Made visible only by showCompletionUi and hidden by hideAllControls.
     */
    private RelativeLayout imageStartAllLayout;
    private RelativeLayout shareVideoLayout;
    /**
     * Mobile-data warning layer, shown by checkMobileNetwork and hidden by showCompletionUi and
     * hideAllControls.
     */
    private RelativeLayout net4gVideoLayout;
    /**
     * Shown when checkMobileNetwork finds no connection; hidden on the same paths as the warning
     * layer.
     */
    private RelativeLayout errorUiLayout;

    private ImageView resumeButton;
    private ImageView resumeBgImage;
    private ImageView thumb4gImage;

    private TextView net4gVideoSizeText;
    private TextView net4gButton;

    private ImageView shareWeixinButton;
    private ImageView shareTimelineButton;
    private ImageView shareQqButton;
    private ImageView shareWeiboButton;
    private ImageView alipayFriendButton;
    private ImageView alipayLifeButton;

    private Button errorButton;

    private ImageView fullScreenButton;

    private ImageView thumbImage;

    /**
     * 0 until a callback runs, then 1 after prepare or resume, 2 after stop and 3 after
     * completion.
     */
    @VideoType
    private int videoStatus;
    /**
     * Seeded from the bean by setData, updated on every progress tick and reset to 0 on
     * completion.
     */
    public long playPosition;
    /**
     * Chooses the completion path (host activity or local share layer) and what closeOrFinish
     * does.
     */
    private boolean isFullScreen;
    private VideoBean videoBean;
    private boolean showTitle;
    private boolean showBack;
    /**
     * Null until showShareDialog runs; the share clicks do nothing while it is null.
     */
    private ShareUtilsVideo shareDialog;
    private VideoStartListener playStartListener;
    private boolean alreadyReport;
    private PlayerListener trackListener;
    /**
     * Set from the init context by cast, so the view must be created with an Activity or init
     * throws ClassCastException.
     */
    private Activity mActivity;
    public OnVideoStatusListener statusListener;
    public OnCloseListener closeListener;
    /**
     * Read only by changeUiToNormal to decide whether the bottom bar shows.
     */
    boolean bottomContainerInvisible;

    public VideoPlayerNormal(Context context) {
        super(context);
    }

    public VideoPlayerNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // The two factory calls after this are static, so the playback kernel and cache manager
        // are set at class level, not for this view alone.
        super.init(context);
        // 配置视频播放内核
        PlayerFactory.setPlayManager(CustomPlayerFactory.class);
        // 配置缓存
        CacheFactory.setCacheManager(com.shuyu.gsyvideoplayer.cache.ProxyCacheManager.class);
        mActivity = (Activity) context;
        boolean shouldShowStartIcon = mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR);
        // mThumbImageViewLayout is only ever forced visible here; the setViewShowState override below drops every request to hide
        // it.
        if (shouldShowStartIcon) {
            mThumbImageViewLayout.setVisibility(View.VISIBLE);
        }
        setDialogVolumeProgressBar(ContextCompat.getDrawable(context, R.drawable.progressbar_holo_light));
        // findViews must precede bindClickListeners, which dereferences every view it looks up.
        findViews();
        bindClickListeners();
    }

    /**
     * In full screen the close listener decides, and nothing happens if none is set; otherwise the
     * hosting activity is finished.
     */
    private void closeOrFinish() {
        if (isFullScreen) {
            if (closeListener != null) {
                closeListener.onClose();
            }
        } else {
            ((Activity) mContext).finish();
        }
    }

    /**
     * Every button routes to onClick, which switches on the view id.
     */
    private void bindClickListeners() {
        // 全屏按钮
        fullScreenButton.setOnClickListener(this);
        // 重新播放
        resumeButton.setOnClickListener(this);
        // 继续播放
        net4gButton.setOnClickListener(this);
        // 重试
        errorButton.setOnClickListener(this);
        // 微信分享
        shareWeixinButton.setOnClickListener(this);
        // 微信朋友圈
        shareTimelineButton.setOnClickListener(this);
        // QQ好友
        shareQqButton.setOnClickListener(this);
        // 微博分享
        shareWeiboButton.setOnClickListener(this);
        // 支付宝好友
        alipayFriendButton.setOnClickListener(this);
        // 支付宝生活圈
        alipayLifeButton.setOnClickListener(this);
    }

    /**
     * Each id must exist in the inflated layout; a missing one yields null here and fails in
     * bindClickListeners.
     */
    private void findViews() {
        thumbImage = findViewById(R.id.thumbImage);
        fullScreenButton = findViewById(R.id.iv_full_screen);
        imageStartAllLayout = findViewById(R.id.image_start_all);
        shareVideoLayout = findViewById(R.id.share_video);
        net4gVideoLayout = findViewById(R.id.net4g_video);
        resumeButton = findViewById(R.id.resume_button);
        resumeBgImage = findViewById(R.id.image_resume_bg);
        thumb4gImage = findViewById(R.id.image_thum_4g);
        net4gVideoSizeText = findViewById(R.id.net4g_video_size);
        net4gButton = findViewById(R.id.net4g_button);
        errorButton = findViewById(R.id.error_button);
        errorUiLayout = findViewById(R.id.error_ui_layout);
        shareWeixinButton = findViewById(R.id.share_weixin_detail);
        shareTimelineButton = findViewById(R.id.share_timeline_detail);
        shareQqButton = findViewById(R.id.share_qq_detail);
        shareWeiboButton = findViewById(R.id.share_weibo_detail);
        alipayFriendButton = findViewById(R.id.alipay_friend_detail);
        alipayLifeButton = findViewById(R.id.alipay_life_detail);
    }

    /**
     * Wired to the base back button in initPlayer.
     */
    private void onBackButtonClick(View v) {
        closeOrFinish();
    }

    /**
     * playPosition is kept current so the full-screen button can hand it over. The start callbacks
     * fire on the first zero-progress update and then set alreadyReport to true, as does
     * setAlreadyReport(true). Any positive progress clears the flag again, so the next
     * return to zero is reported.
     */
    private void onProgressUpdate(int progress, int secProgress, int currentPosition, int duration) {
        playPosition = currentPosition;
        if (progress > 0) {
            if (alreadyReport) {
                alreadyReport = false;
            }
        }
        // Example: ticks at progress 0, 0, 5, 0 report a start on the first and fourth only.
        if (progress == 0 && !alreadyReport) {
            alreadyReport = true;
            // 播放开始
            if (playStartListener != null) {
                playStartListener.onStart();
            }
            if (trackListener != null && videoBean != null) {
                // Tracking also needs a bean; without one only the start listener is told.
                trackListener.onMessage(videoBean.object_id, videoBean.object_type);
            }
        }
    }

    /**
     * Becomes the full-screen button's handler once setFullScreen(true) is called.
     */
    private void onCloseClick(View v) {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    /**
     * Returns true only when neither check holds playback back. When NetworkUtils.isMobileData() holds and
     * the bean has not set ignore, the size-warning layer is shown and playback is held, after a
     * reset if isInPlayingState() is true. ignore is set by the net4g button. When NetworkUtils.isConnected() is false, the
     * error layer is shown instead.
     */
    private boolean checkMobileNetwork() {
        // A null bean skips the warning and goes straight to the connectivity check.
        if (NetworkUtils.isMobileData() && videoBean != null && !videoBean.ignore) {
            if (isInPlayingState()) {
                // restartPlayer releases the player before the warning is shown.
                restartPlayer();
            }
            net4gVideoLayout.setVisibility(View.VISIBLE);
            ImageLoader.displayBlurred(getContext(), thumb4gImage, videoBean.pic_path);
            // sd_size is formatted into the video_size string resource for the size notice.
            net4gVideoSizeText.setText(String.format(getContext().getString(R.string.video_size), videoBean.sd_size));
            return false;
        }
        if (!NetworkUtils.isConnected()) {
            errorUiLayout.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /**
     * In full screen mActivity must be a VideoPlayerFullActivity, which shows its own share UI;
     * otherwise the local share layer appears. Both paths then hide the warning and error layers
     * and show the replay button.
     */
    private void showCompletionUi() {
        if (isFullScreen) {
            ((VideoPlayerFullActivity) mActivity).showCompletionShare();
        } else {
            shareVideoLayout.setVisibility(View.VISIBLE);
        }
        net4gVideoLayout.setVisibility(View.GONE);
        errorUiLayout.setVisibility(View.GONE);
        imageStartAllLayout.setVisibility(View.VISIBLE);
        resumeButton.setVisibility(View.VISIBLE);
        if (videoBean != null) {
            // The blurred cover behind the replay button is shown only when a bean is present.
            resumeBgImage.setVisibility(View.VISIBLE);
            ImageLoader.displayBlurred(getContext(), resumeBgImage, videoBean.pic_path);
        }
    }

    /**
     * Runs on onStartPrepared so no warning, error or completion overlay remains once a new start
     * begins.
     */
    private void hideAllControls() {
        shareVideoLayout.setVisibility(View.GONE);
        net4gVideoLayout.setVisibility(View.GONE);
        errorUiLayout.setVisibility(View.GONE);
        imageStartAllLayout.setVisibility(View.GONE);
        resumeButton.setVisibility(View.GONE);
    }

    /**
     * Left empty, so nothing is drawn for this hook.
     */
    @Override
    protected void showProgressDialog(float scroll, String y, int videoPosition, String u, int doctorPosition) {
    }

    /**
     * On false, playback is held and the overlay chosen by checkMobileNetwork stays on screen.
     */
    public boolean startPlayIfAllowed() {
        if (checkMobileNetwork()) {
            resumePlayFromData();
            return true;
        }
        return false;
    }

    /**
     * Uses the passed bean, not the stored one; seeks even to 0, unlike resumePlayFromData, and
     * runs no network checks.
     */
    public void restorePlayback(VideoBean videoBean) {
        if (videoBean.playCompletion) {
            showCompletionUi();
        } else {
            setSeekOnStart(videoBean.currentPlayPosition);
            startPlayLogic();
        }
    }

    /**
     * Needs a non-null videoBean, which setData guarantees; showTitle and showBack are read here,
     * so their setters must run before setData.
     */
    public void initPlayer() {
        // 设置画面显示类型
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
          // 设置自动显示/隐藏的时间
        setDismissControlTime(2500);
        // 根据视频源信息设置播放地址
        setUp(videoBean.getVideoLinkSuitForNetwork(), true, null, null, "");
        getTitleTextView().setVisibility(showTitle ? VISIBLE : GONE);
        getTitleTextView().setText(TextUtils.isEmpty(videoBean.title) ? "" : videoBean.title);
        getBackButton().setVisibility(showBack ? VISIBLE : GONE);
        getBackButton().setOnClickListener(v -> onBackButtonClick(v));
        setAutoFullWithSize(false);
        setNeedShowWifiTip(false);
        setReleaseWhenLossAudio(false);
        // Touch gestures are enabled only when the back button is shown.
        setIsTouchWiget(showBack);

        // Each override calls super first, then updates local state. onAutoComplete resets positions
        // to 0 and marks the bean completed, so a later restorePlayback shows the completion layer
        // instead of seeking.
        setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onStartPrepared(String msg, Object... objects) {
                super.onStartPrepared(msg, objects);
                // Clearing playCompletion means a later restorePlayback seeks instead of showing
                // the completion layer.
                VideoPlayerNormal.this.videoBean.playCompletion = false;
                hideAllControls();
            }

            @Override
            public void onPrepared(String msg, Object... objects) {
                super.onPrepared(msg, objects);
                if (statusListener != null) {
                    statusListener.onStatusChanged(true);
                }
                // Prepare and resume both report playing to statusListener and set status 1.
                videoStatus = 1;
            }

            @Override
            public void onClickResume(String msg, Object... objects) {
                super.onClickResume(msg, objects);
                if (statusListener != null) {
                    statusListener.onStatusChanged(true);
                }
                videoStatus = 1;
            }

            @Override
            public void onAutoComplete(String msg, Object... objects) {
                super.onAutoComplete(msg, objects);
                playPosition = 0;
                videoBean.playCompletion = true;
                videoBean.currentPlayPosition = 0;
                showCompletionUi();
                videoStatus = 3;
                if (trackListener != null) {
                    // The track listener's onPrepared is what signals completion here.
                    trackListener.onPrepared();
                }
            }

            @Override
            public void onClickStop(String msg, Object... objects) {
                super.onClickStop(msg, objects);
                videoStatus = 2;
            }
        });
        // Every progress tick goes through onProgressUpdate.
        setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> onProgressUpdate(progress, secProgress, currentPosition, duration));
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        // Hides the start button once playback begins.
        setViewShowState(mStartButton, INVISIBLE);
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * True only in CURRENT_STATE_PAUSE. The full-screen click stores this in videoBean.isPause,
     * and changeUiToPlayingShow pauses again when that flag is set.
     */
    public boolean isPlaying() {
        return mCurrentState == CURRENT_STATE_PAUSE;
    }

    public void loadThumbnail(String url) {
        // Uses the application context, so the request follows the application's lifecycle rather
        // than this view's; black shows while loading and on failure.
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .centerCrop()
                        .error(R.color.balack)
                        .placeholder(R.color.balack))
                .load(url)
                .into(thumbImage);
    }

    public void pauseVideo() {
        this.onVideoPause();
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        // This hide request is dropped by the setViewShowState override, so the thumbnail keeps
        // its visibility.
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        updatePlayIcon();
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        updatePlayIcon();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();

        updatePlayIcon();
        // The bottom bar follows bottomContainerInvisible, but the start button is always hidden.
        if (!bottomContainerInvisible) {
            setViewShowState(mBottomContainer, VISIBLE);
        } else {
            setViewShowState(mBottomContainer, INVISIBLE);
        }
        setViewShowState(mStartButton, INVISIBLE);
    }

    public void resetVideoView() {
        // Releases through the base class; restartPlayer goes through here too.
        super.release();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        updatePlayIcon();
    }

    public void resumeVideo() {
        onVideoResume();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
    }

    /**
     * Must run before any share button is tapped. It only builds the share parameters, appending a
     * fixed query string to picPath and truncating the title.
     */
    public void showShareDialog(Activity activity, String id, String type, String title, String picPath) {
        shareDialog = new ShareUtilsVideo(activity).toShareParams(id, type, "doc",
                picPath + "?imageView2/1/w/320/h/180", CommonUtils.truncateTitle(title), 1);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();

        updatePlayIcon();

        setViewShowState(mBackButton, showBack ? VISIBLE : INVISIBLE);

        // One-shot: a pause carried in isPause is applied on the first playing state, then cleared
        // so later plays are not paused.
        if (videoBean != null && videoBean.isPause) {
            pauseVideo();
            videoBean.isPause = false;
        }
    }

    /**
     * Starts from the bean's saved position with no network check of its own; startPlayIfAllowed
     * checks first, the net4g and error buttons do not.
     */
    public void resumePlayFromData() {

        if (videoBean == null) {
            return;
        }

        // A position of 0 starts from the beginning without calling setSeekOnStart.
        if (videoBean.currentPlayPosition != 0) {
            setSeekOnStart(videoBean.currentPlayPosition);
        }

        startPlayLogic();
        // Unmutes the shared singleton manager, not just this view.
        CustomVideoManager.getInstance().setNeedMute(false);
        if (statusListener != null) {
            statusListener.onStatusChanged(true);
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
    }

    /**
     * Starts without seeking and without network checks, as the replay button does.
     */
    public void startPlay() {
        startPlayLogic();
        if (statusListener != null) {
            statusListener.onStatusChanged(true);
        }
    }

    /**
     * Releases only; nothing is started again here.
     */
    public void restartPlayer() {
        resetVideoView();
    }

    /**
     * Only CURRENT_STATE_PLAYING shows the pause icon; error and every other state show play.
     */
    protected void updatePlayIcon() {
        if (mStartButton instanceof ImageView) {
            ImageView playButton = ((ImageView) mStartButton);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                playButton.setImageResource(R.drawable.toggle_btn_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                playButton.setImageResource(R.drawable.toggle_btn_play);
            } else {
                playButton.setImageResource(R.drawable.toggle_btn_play);
            }
        }
    }

    public View getBottomContainer() {
        return mBottomContainer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_common;
    }

    public View getTopContainer() {
        return mTopContainer;
    }

    @VideoType
    public int getVideoStatus() {
        return videoStatus;
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // This and the other clear-state overrides keep the bottom progress bar hidden.
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // super.onClick runs first so the base class still handles its own controls.
        switch (v.getId()) {
            // Each share case needs shareDialog from showShareDialog and logs one tracking event
            // after sharing.
            case R.id.share_weixin_detail:
                if (shareDialog != null) {
                    shareDialog.shareWeChatFriends();
                    TrackingUtils.logEvent(App.getInstance(), "app_video", "竖屏-视频区播放完微信分享");
                }
                break;
            case R.id.share_timeline_detail:
                if (shareDialog != null) {
                    shareDialog.shareWeChatTimeline();
                    TrackingUtils.logEvent(App.getInstance(), "app_video", "竖屏-视频区播放完微信朋友圈分享");
                }
                break;
            case R.id.share_qq_detail:
                if (shareDialog != null) {
                    shareDialog.shareQQ();
                    TrackingUtils.logEvent(App.getInstance(), "app_video", "横屏分享QQ分享");
                }
                break;
            case R.id.share_weibo_detail:
                if (shareDialog != null) {
                    shareDialog.shareWeibo();
                    TrackingUtils.logEvent(App.getInstance(), "app_video", "竖屏-视频区播放完微博分享");
                }
                break;
            case R.id.alipay_friend_detail:
                if (shareDialog != null) {
                    shareDialog.shareZFB(0);
                    TrackingUtils.logEvent(App.getInstance(), "app_video", "竖屏-视频区播放完支付宝分享");
                }
                break;
            case R.id.alipay_life_detail:
                if (shareDialog != null) {
                    shareDialog.shareZFB(1);
                    TrackingUtils.logEvent(App.getInstance(), "app_video", "竖屏-视频区播放完支付宝生活圈分享");
                }
                break;

            // Needs a non-null videoBean. Position and pause state are stored in the bean passed
            // in the intent, and the result returns to the host activity under request code 8888.
            case R.id.iv_full_screen:
                videoBean.autoJmp = false;
                videoBean.currentPlayPosition = playPosition;
                videoBean.isPause = isPlaying();
                Intent intent = VideoPlayerFullActivity.getStartIntent(getContext(), videoBean, "article_detail");
                ((Activity) getContext()).startActivityForResult(intent, 8888);
                break;

            case R.id.resume_button: // 播放按钮
                startPlay();
                break;

            case R.id.net4g_button:
                if (videoBean != null) {
                    // Setting ignore makes later checkMobileNetwork calls skip the warning for
                    // this bean.
                    videoBean.ignore = true;
                }
                resumePlayFromData();
                break;

            case R.id.error_button:
                // Retries without rechecking connectivity first.
                this.resumePlayFromData();
                break;
            default:
                break;
        }
    }

    /**
     * This calls setVisibility directly, bypassing the setViewShowState guard. It is the only place in this
     * class where mThumbImageViewLayout is hidden: hidden for any measured size other than 1x1, shown at 1x1.
     */
    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);

        if (getMeasuredW() == 1 && getMeasuredH() == 1) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() != VISIBLE) {
                mThumbImageViewLayout.setVisibility(VISIBLE);
            }
        } else {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    public boolean isInPlayingState() {
        // Only CURRENT_STATE_PLAYING counts, so checkMobileNetwork releases the player only while
        // it is playing; a paused video is left as it is.
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    public void setAlreadyReport(boolean alreadyReport) {
        this.alreadyReport = alreadyReport;
    }

    public void setBottomContainerInvisible(boolean bottomContainerInvisible) {
        this.bottomContainerInvisible = bottomContainerInvisible;
    }

    /**
     * A null bean is stored and nothing else happens. Otherwise playPosition is seeded and
     * initPlayer runs, so calling again re-runs setUp and registers new callbacks.
     */
    public void setData(VideoBean videoBean) {
        this.videoBean = videoBean;
        if (videoBean == null) {
            return;
        }
        playPosition = videoBean.currentPlayPosition;
        initPlayer();
    }

    /**
     * Only true changes anything: the icon becomes the narrow one and the button closes instead of
     * opening full screen. Needs findViews to have run.
     */
    public void setFullScreen(boolean fullScreen) {
        this.isFullScreen = fullScreen;
        if (fullScreen) {
            fullScreenButton.setImageResource(R.drawable.icon_narrow);
            fullScreenButton.setOnClickListener(v -> onCloseClick(v));
        }
    }

    public void setOnCloseClickListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setOnVideoStatusListener(OnVideoStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setVideoPlayStartListener(VideoStartListener playStartListener) {
        this.playStartListener = playStartListener;
    }

    public void setVideoTrackListener(PlayerListener trackListener) {
        this.trackListener = trackListener;
    }

    @Override
    protected void onClickUiToggle() {
        // In a locked full-screen view a tap only shows the lock icon instead of toggling the
        // controls.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
        } else {
            super.onClickUiToggle();
        }
    }

    /**
     * mThumbImageViewLayout can only be made visible through this method; requests to hide it are dropped.
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        // 封面布局只允许被设为可见
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    /**
     * Every call in this class passes true.
     */
    public interface OnVideoStatusListener {
        void onStatusChanged(boolean playing);
    }

    public interface OnCloseListener {
        void onClose();
    }

}

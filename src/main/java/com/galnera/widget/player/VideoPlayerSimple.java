/*
 * A looping video player view built on StandardGSYVideoPlayer that shows a cover image, hides
 * almost every playback control and reports the last known play position to host click listeners.
 * init sets the Exo-based play manager and proxy cache on the global GSY factories, then sends
 * start-button and cover clicks to the listeners. setData stores a VideoInfo and configures the
 * source and callbacks; start and check then launch playback, with check and start(long, boolean)
 * gated by netFilter. The progress listener keeps mPlayDuration current, and completion resets it
 * to zero.
 */
package com.galnera.widget.player;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.R;
import com.galnera.component.video.gsy.Exo2PlayerManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galnera.component.video.gsy.StandardGSYVideoPlayer;
import com.galnera.component.video.player.VideoInfo;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.ui.activity.VideoSettingActivity;
import com.galnera.utils.CacheUtils;
import com.galnera.utils.HXNetworkUtils;
import com.galnera.utils.Settings;
import com.galnera.utils.ViewUtils;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

/**
 * 视频播放器简单版
 */
public class VideoPlayerSimple extends StandardGSYVideoPlayer {

    /**
     * Cast from the constructor context in init, so inflating this view with a non-Activity
     * context throws ClassCastException; also used as the image loader's context.
     */
    private Activity mActivity;
    private ImageView mCoverImage;
    /**
     * Last position from the progress listener, zeroed on auto completion; it is what both click
     * listeners receive.
     */
    public int mPlayDuration;
    public OnPlayBtnClickListener mOnPlayBtnClickListener;
    public OnVideoPlayerClickListener mOnVideoPlayerClickListener;
    /**
     * Set by setData and may be null; initVideoPlayer dereferences it without a check, so call it
     * only after setData with a non-null bean.
     */
    private VideoInfo mVideoBean;

    /**
     * 是否已经上报数据
     */
    private boolean mAlreadyReport;

    public void setOnPlayBtnClickListener(OnPlayBtnClickListener mOnPlayBtnClickListener) {
        this.mOnPlayBtnClickListener = mOnPlayBtnClickListener;
    }

    public void setOnVideoPlayerClickListener(OnVideoPlayerClickListener mOnVideoPlayerClickListener) {
        this.mOnVideoPlayerClickListener = mOnVideoPlayerClickListener;
    }

    public VideoPlayerSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerSimple(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Both factories are static, so these choices apply to every GSY player created
        // afterwards, not just this view.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ProxyCacheManager.class);
        mActivity = (Activity) context;
        // State -1 or normal/error means nothing is playing yet, so the cover is forced visible
        // before any video frame exists.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == CURRENT_STATE_ERROR)) {
            if (mThumbImageViewLayout.getVisibility() != VISIBLE) {
                mThumbImageViewLayout.setVisibility(View.VISIBLE);
            }
        }
        initView();
        // setOnClickListener replaces the click handling the superclass installed, so tapping
        // start only notifies mOnPlayBtnClickListener and does not start playback by itself.
        mStartButton.setOnClickListener(view -> playBtnClick());
        mThumbImageViewLayout.setOnClickListener(view -> videoClick());
    }

    private void playBtnClick() {
        if (mOnPlayBtnClickListener != null) {
            mOnPlayBtnClickListener.videoPlayBtnClick(mPlayDuration);
        }
    }

    private void initView() {
        mCoverImage = findViewById(R.id.thumbImage);
    }

    /**
     * 加载视频封面,封面没有做圆角
     *
     * @param imgUrl
     */
    public void loadCoverImage(String imgUrl) {
        Options options = new Options().dontAnimate()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes())
                .diskCacheStrategy(0);
        // Loads into the thumbImage view found in initView; with no URL the placeholder is shown.
        ImageLoader.displayImage(mActivity, mCoverImage, imgUrl, options);
    }

    private void videoClick() {
        if (mOnVideoPlayerClickListener != null) {
            mOnVideoPlayerClickListener.videoPlayerClick(mPlayDuration);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_simple;
    }

    @Override
    public boolean isInPlayingState() {
        // Only the PLAYING state counts, so paused and buffering report false.
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // A measured size of exactly 1x1 is treated as no real video surface yet, so the cover
        // stays visible; any other size hides it directly with setVisibility, bypassing
        // setViewShowState.
        if (getMeasuredW() == 1 && getMeasuredH() == 1) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() != VISIBLE) {
                mThumbImageViewLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Calls to hide the cover through setViewShowState are dropped; only showing it passes to
        // the superclass, and onSurfaceUpdated does the hiding.
        if (view == mThumbImageViewLayout && visibility != View.VISIBLE) {
            //repeat not set none
        } else {
            super.setViewShowState(view, visibility);
        }
    }

    @Override
    protected void onClickUiToggle() {
        // In locked fullscreen a tap only reveals the lock button and the video click listener is
        // not notified.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        super.onClickUiToggle();
        // Any other tap toggles the controls and then reports the tap with the current
        // mPlayDuration.
        videoClick();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        updateStartImageCustom();
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // Preparing shows neither the loading spinner nor the bottom bar.
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        // Once playback begins, the bottom bar, start button and bottom progress bar are all
        // hidden, leaving bare video.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        // The icon is updated first, though the start button is then hidden in the paused state.
        updateStartImageCustom();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // This and the Clear overrides below keep the thin bottom progress bar hidden in every
        // state the superclass would show it.
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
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
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    /**
     * Only PLAYING gets the pause icon; error and every other state get the play icon; nothing
     * changes if the start button is not an ImageView.
     */
    protected void updateStartImageCustom() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.toggle_btn_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.icon_video_play);
            } else {
                imageView.setImageResource(R.drawable.icon_video_play);
            }
        }
    }

    /**
     * Empty body, so no seek dialog appears; touch gestures are also disabled in initVideoPlayer.
     */
    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition,
                                      String totalTime, int totalTimeDuration) {
    }

    /**
     * Double tap does nothing.
     */
    @Override
    protected void touchDoubleUp() {
    }

    /**
     * 设置视频数据
     *
     * @param bean
     */
    public void setData(VideoInfo bean) {
        // Stored before the null check, so passing null clears the previous bean and makes start()
        // a no-op.
        mVideoBean = bean;
        if (bean == null) {
            return;
        }
        initVideoPlayer();
    }

    /**
     * 这里需要初始化数据源
     */
    public void initVideoPlayer() {
        // A static GSY setting that affects all players in the process.
        GSYVideoType.setShowType(0);
        setDismissControlTime(2500);
        if (!TextUtils.isEmpty(mVideoBean.coverUrl)) {
            loadCoverImage(mVideoBean.coverUrl);
        }
        // true asks GSY to cache while playing, which goes through the ProxyCacheManager chosen in
        // init; no cache path, headers or title are given.
        setUp(mVideoBean.videoUrl, true, null, null, "");
        getTitleTextView().setVisibility(View.GONE);
        getBackButton().setVisibility(View.GONE);
        setAutoFullWithSize(false);
        setNeedShowWifiTip(false);
        setReleaseWhenLossAudio(false);
        setIsTouchWiget(false);
        setLooping(true);
        setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能调用,prepared
                GSYVideoManager.instance().setNeedMute(false);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // 播放完成，归零该点
                super.onAutoComplete(url, objects);
                mPlayDuration = 0;
            }
        });
        // Runs repeatedly during playback, so mPlayDuration follows the current position until
        // completion resets it.
        setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            // 记录当前播放位置
            mPlayDuration = currentPosition;
        });
    }

    /**
     * 播放视频,默认从上次播放记录开始
     */
    public void start() {
        // Without setData there is no source, so nothing starts.
        if (mVideoBean == null) {
            return;
        }
        // A playTime of 0 means play from the beginning; any other value is applied as a seek when
        // startPlayLogic runs.
        if (mVideoBean.playTime != 0) {
            setSeekOnStart(mVideoBean.playTime);
        }
        startPlayLogic();
    }

    /**
     * 播放视频
     *
     * @param startPosition 开始播放的位置
     * @param waitWifi      是否等待wifi环境,true等待 false不等待
     */
    public void start(long startPosition, boolean waitWifi) {
        // With waitWifi false the network is not checked at all; this overload also ignores
        // mVideoBean and its playTime.
        if (waitWifi && !netFilter()) {
            return;
        }
        if (startPosition != 0) {
            setSeekOnStart(startPosition);
        }
        startPlayLogic();
    }

    /**
     * 检查网络情况,开始播放
     */
    public void check() {
        // Goes through start(), so it resumes from the bean's playTime when the network allows.
        if (netFilter()) {
            start();
        }
    }

    private boolean netFilter() {
        // Side effect: writes the auto-play setting each call, true when nothing is cached under
        // the VideoSettingActivity key (empty string) and false when any value is stored; playback
        // then needs a connection, Wi-Fi and that setting.
        Settings.setAutoVideoPlayerStatus(TextUtils.isEmpty(CacheUtils.getString(getContext(), VideoSettingActivity.class.getSimpleName(), "")));
        return NetworkUtils.isConnected() && HXNetworkUtils.isWifiConnected() && Settings.getAutoVideoPlayerStatus();
    }

    /**
     * 恢复播放
     */
    public void resume() {
        onVideoResume(false);
    }

    /**
     * 中断播放
     */
    public void pause() {
        onVideoPause();
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Same as releasePlayer; stop, resume and pause are thin names over the GSY lifecycle
        // calls.
        releasePlayer();
    }

    /**
     * 释放资源
     */
    public void releasePlayer() {
        super.release();
    }

    /**
     * 设置是否已经上报数据
     */
    public void setAlreadyReport(boolean alreadyReport) {
        // Only stored and returned here; nothing else in this class reads or changes it.
        mAlreadyReport = alreadyReport;
    }

    public boolean isAlreadyReport() {
        return mAlreadyReport;
    }

    /**
     * 播放按钮点击事件
     */
    public interface OnPlayBtnClickListener {

        /**
         * Receives mPlayDuration, widened from int to long.
         */
        void videoPlayBtnClick(long playTime);
    }

    /**
     * 播放器点击事件,相当onClick
     */
    public interface OnVideoPlayerClickListener {

        void videoPlayerClick(long clickTime);
    }
}

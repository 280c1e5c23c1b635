package com.galnera.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.component.floatwindow.FloatWindowListener;
import com.galnera.component.video.gsy.StandardGSYVideoPlayer;
import com.galnera.component.video.gsy.VideoPlayerManager;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.utils.ColorUtils;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

/**
 * Player for the ad start screen. It takes no touch input and shows a blurred thumbnail.
 */
public class VideoPlayerAdStart extends StandardGSYVideoPlayer{

    public static final String TAG = "VideoPlayerAdStart";
    /**
     * Filled in by VideoPlayerAdStart$$ViewBinder when init runs, and null before that.
     */
    @Bind(R.id.thumbImage)
    ImageView mThumbIv;
    private FloatWindowListener audioFocusListener;

    public VideoPlayerAdStart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerAdStart(Context context) {
        super(context);
    }

    public void loadThumbnail(String imageUrl) {
        DisplayOptions options = new DisplayOptions()
                .disable()
                .setErrorResId(ColorUtils.getPlaceholderRes())
                .setPlaceholderResId(ColorUtils.getPlaceholderRes())
                .setPriority(0);

        // The same placeholder resource is used while loading and on error.
        ImageLoader.displayBlurredWithOptions(getContext(), mThumbIv, imageUrl, options);
    }

    /**
     * The empty body keeps the base implementation from running.
     */
    @Override
    protected void touchDoubleUp() {

    }

    @Override
    protected void touchSurfaceMoveFullLogic(float deltaX, float deltaY) {
        super.touchSurfaceMoveFullLogic(deltaX, deltaY);
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_ad_start;
    }

    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public boolean isInPlayingState() {
        // True only while playing; isPaused checks for CURRENT_STATE_PAUSE instead.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isPaused() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Binding follows super.init, so loadThumbnail needs init to have run first.
        ButterKnife.bind(this);
        PlayerFactory.setPlayManager(VideoPlayerManager.class);

    }

    @Override
    protected void onLossAudio() {
        super.onLossAudio();
        // The listener is optional; with none set, only the base onLossAudio runs.
        if (audioFocusListener != null){
            audioFocusListener.onAction();
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // A request to hide mThumbImageViewLayout is dropped; only VISIBLE goes through.
        if (view == mThumbImageViewLayout && visibility != View.VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    protected void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // mThumbImageViewLayout is shown only while the measured size is exactly 1x1. Otherwise it is hidden, but
        // INVISIBLE keeps its layout space.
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

    public void setAudioFocusChangeListener(FloatWindowListener listener) {
        audioFocusListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returns false without calling super, so neither this view nor its children receive
        // touches.
        return false;
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    /**
     *
     * @param seek 是否需要跳转到暂停时的位置
     */
    @Override
    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        // Acts only in the state isPaused reports, and only if mCurrentPosition is positive and a manager exists.
        // Otherwise nothing changes.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            try {
                if (mCurrentPosition > 0 && getGSYVideoManager() != null) {
                    if (seek) {
                        getGSYVideoManager().seekTo(mCurrentPosition);
                    }
                    getGSYVideoManager().start();
                    setStateAndUi(2);
                    // mCurrentPosition is reset so a second resume does not seek or start again. An exception is
                    // printed and leaves mCurrentPosition and the state unchanged.
                    mCurrentPosition = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

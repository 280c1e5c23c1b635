/*
 * Ad video view on StandardGSYVideoPlayer that keeps its cover layer up and hides the bottom
 * container in the preparing, playing, buffering, pause, complete and error UI states. When
 * mNeedAudio is false, startPrepare and both onVideoResume overloads skip the superclass and drive
 * getGSYVideoManager() directly. In that mode setCurrentPosition supplies the point the resume
 * seeks to. Cover taps and normal UI toggles go to the registered OnVideoPlayerClickListener, and
 * setViewShowState refuses to hide the cover, so only onSurfaceUpdated hides it here.
 */
package com.galnera.widget.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galnera.R;
import com.galnera.component.video.gsy.Exo2PlayerManager;
import com.galnera.component.video.gsy.StandardGSYVideoPlayer;
import com.galnera.utils.ViewUtils;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;

import java.util.HashMap;

public class VideoPlayerAd extends StandardGSYVideoPlayer {
    /**
     * False by default, which sends startPrepare and both onVideoResume overloads down the custom
     * paths below; true hands all three to the superclass.
     */
    boolean mNeedAudio;
    TextView mTextTime;
    ImageView mCoverImage;
    String mCoverOriginUrl;
    /**
     * Set once the loading spinner has been shown for the current preparation; changeUiToNormal
     * clears it.
     */
    boolean mPreparing;
    /**
     * Called on cover taps and on UI toggles; may stay null, in which case videoClick does
     * nothing.
     */
    public OnVideoPlayerClickListener mOnVideoPlayerClickListener;

    public void setOnVideoPlayerClickListener(OnVideoPlayerClickListener onVideoPlayerClickListener) {
        mOnVideoPlayerClickListener = onVideoPlayerClickListener;
    }

    public interface OnVideoPlayerClickListener {
        void videoPlayerClick();
    }

    public VideoPlayerAd(Context context) {
        super(context);
    }

    public VideoPlayerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getTextTime() {
        return mTextTime;
    }

    public ImageView getCoverImage() {
        return mCoverImage;
    }

    public View getStartBtn() {
        return mStartButton;
    }

    public void setNeedAudio(boolean needAudio) {
        mNeedAudio = needAudio;
    }

    /**
     * Stores the position onVideoResume(boolean) seeks to in custom mode; a value of 0 or less
     * makes that resume do nothing.
     */
    public void setCurrentPosition(long currentPosition) {
        mCurrentPosition = currentPosition;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // These setters are static, so every player created afterwards in the process uses the
        // Exo2 manager and the proxy cache, not only this view.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ProxyCacheManager.class);
        mCoverImage = findViewById(R.id.thumbImage);
        mTextTime = findViewById(R.id.text_time);
        // The cover click handler is attached only when init runs in the unset (-1), normal or
        // error state; a view initialised in any other state never forwards cover taps.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
            mThumbImageViewLayout.setOnClickListener(v -> videoClick());
        }
        mBottomProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), ViewUtils.getResource(context, R.drawable.seekbar_holo_light)));
    }

    private void videoClick() {
        if (mOnVideoPlayerClickListener != null) mOnVideoPlayerClickListener.videoPlayerClick();
    }

    public void loadCoverImage(String url) {
        mCoverOriginUrl = url;
        // The application context keeps the load from following the hosting activity's lifecycle;
        // black shows while loading and on failure, and dontTransform skips Glide's scaling
        // transformations.
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .dontTransform()
                                .error(R.color.black)
                                .placeholder(R.color.black)
                )
                .load(url)
                .into(mCoverImage);
    }

    @Override
    public boolean isInPlayingState() {
        // Only CURRENT_STATE_PLAYING counts; preparing and buffering states return false.
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    public boolean isInPauseState() {
        return mCurrentState == CURRENT_STATE_PAUSE;
    }

    @Override
    protected void startPrepare() {
        if (mNeedAudio) {
            super.startPrepare();
        } else {
            // The manager's previous listener is told it has completed before this view registers
            // itself as the listener below.
            if (getGSYVideoManager().listener() != null) {
                getGSYVideoManager().listener().onCompletion();
            }
            if (mVideoAllCallBack != null) {
                Debuger.printfLog("onStartPrepared");
                mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
            }

            getGSYVideoManager().setListener(this);
            getGSYVideoManager().setPlayTag(mPlayTag);
            getGSYVideoManager().setPlayPosition(mPlayPosition);
            ((Activity) getActivityContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // -1 clears any buffering state left over from an earlier playback.
            mBackUpPlayingBufferState = -1;
            // A null header map is replaced by an empty one, so prepare never receives null
            // headers.
            getGSYVideoManager().prepare(mUrl, (mMapHeadData == null) ? new HashMap<String, String>() : mMapHeadData, mLooping, mSpeed, mCache, mCachePath);
            setStateAndUi(CURRENT_STATE_PREPAREING);
        }
    }

    @Override
    public void onVideoResume() {
        if (mNeedAudio) {
            super.onVideoResume();
        } else {
            onVideoResume(true);
        }
    }

    @Override
    public void onVideoResume(boolean seek) {
        if (mNeedAudio) {
            super.onVideoResume(seek);
        } else {
            // Reset whether or not the resume below takes effect.
            mPauseBeforePrepared = false;
            if (mCurrentState == CURRENT_STATE_PAUSE) {
                try {
                    // Resume needs a stored position: after setCurrentPosition(5000) on a paused
                    // view, resume(true) seeks to 5000, starts, and resets the position to 0, so a
                    // later resume from pause without a new setCurrentPosition leaves the view
                    // paused.
                    if (mCurrentPosition > 0 && getGSYVideoManager() != null) {
                        if (seek) {
                            getGSYVideoManager().seekTo(mCurrentPosition);
                        }
                        getGSYVideoManager().start();
                        setStateAndUi(CURRENT_STATE_PLAYING);
                        mCurrentPosition = 0;
                    }
                } catch (Exception e) {
                    // Failures are logged and swallowed; if start was not reached, the state stays
                    // paused.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // A 1x1 measured size is treated as no visible video and keeps the cover; any other size
        // hides it. These direct setVisibility calls are how this class hides the cover, because
        // setViewShowState below refuses to.
        if ((getMeasuredW() == 1) && (getMeasuredH() == 1)) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() != View.VISIBLE) {
                mThumbImageViewLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
                mThumbImageViewLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // The thumb layer is never hidden through the state UI
        if (view == mThumbImageViewLayout && visibility != View.VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    protected void onClickUiToggle() {
        // In locked fullscreen a tap only reveals the lock button and is not forwarded to the
        // listener.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        super.onClickUiToggle();
        // Forwarded after the base toggle, so the listener runs with the controls already toggled.
        videoClick();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        updateStartImageCustom();
        // Resetting here lets the next preparation show the spinner again.
        mPreparing = false;
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // Hidden on every call and shown again only on the first call since the last normal state:
        // the first preparing transition shows the spinner, a repeated one leaves it hidden.
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        if (!mPreparing) {
            setViewShowState(mLoadingProgressBar, VISIBLE);
            mPreparing = true;
        }
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        // Applied after the superclass call, so these visibilities replace whatever it set.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        updateStartImageCustom();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        updateStartImageCustom();
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        updateStartImageCustom();
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        updateStartImageCustom();
    }


    @Override
    public int getLayoutId() {
        return R.layout.video_layout_ad_player;
    }

    /**
     * Picks the start button image from mCurrentState; does nothing when the layout's start view
     * is not an ImageView.
     */
    protected void updateStartImageCustom() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.icon_video_play);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.icon_video_play);
            } else {
                imageView.setImageResource(R.drawable.icon_video_play);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the progress timer every time the view is attached to a window.
        startProgressTimer();
    }

    /**
     * Left empty, so double taps trigger no action instead of the inherited handling.
     */
    @Override
    protected void touchDoubleUp() {

    }
}

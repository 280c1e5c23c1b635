/*
 * Abstract Android video view that plays through the shared player held in BCPlayerInstance on a
 * SurfaceView, and leaves layout, controls, progress and reload behavior to subclasses. Surface
 * callbacks either create a new player or reattach this view's listeners to the existing one. The
 * player's prepared, info, error and completion callbacks feed mVideoHandler, whose messages start
 * playback, hide controls and call reload() on timeouts or errors. While scheduled, a
 * java.util.Timer calls timerTaskUpdate every 500 ms. stopTimer throws the timer and task away, so
 * startTimer must rebuild them.
 */
package cn.zenvabex.bc.player.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.zenvabex.bc.player.utils.BCPlayerInstance;
import cn.zenvabex.bc.utils.BCConfigUtils;
import cn.zenvabex.bc.utils.Utils;
import cn.zenvabex.bc.view.BCView;
import cn.zenvabex.bc.widget.CustomerPlayerStateView;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BCPlayerAbstractVideoView extends BCView implements
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnErrorListener, SurfaceHolder.Callback, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Message codes handled by mVideoHandler; each pending message can be cancelled by its code
     * through removeMessages.
     */
    protected static final int MEDIA_PLAYER_PROGRESS_UPDATE = 1;
    protected static final int MEDIA_PLAYER_HIDDEN_CONTROL = 2;
    protected static final int MEDIA_PLAYER_ERROR = 3;
    protected static final int MEDIA_PLAYER_PREPARED = 4;
    protected static final int MEDIA_PLAYER_BUFFERING_EIGHT_SECOND = 5;
    protected static final int MEDIA_PLAYER_PREPARED_IN_THREE_SECOND = 6;
    protected static final int MEDIA_PLAYER_PREPARED_IN_EIGHT_SECOND = 7;
    /**
     * Delay in milliseconds, 20 * 1000 = 20000, between a buffering start and the buffering
     * timeout message firing.
     */
    protected static final int MEDIA_PLAYER_RELOAD_DELAY_TIME = 20 * 1000;

    /**
     * Set by the first surfaceDestroyed, so every later surfaceCreated reattaches to the existing
     * player instead of creating a new one.
     */
    private boolean mHasCreated = false;
    /**
     * Passed to resetVideoView: 1 selects margins derived from screen height, any other value uses
     * mHeight.
     */
    protected int mCurrentMode = 0;
    protected SurfaceView mSurfaceView;
    protected SurfaceHolder mSurfaceHolder;
    protected BCPlayerAbstractVideoListener mListener;
    protected CustomerPlayerStateView mPlayerStateView;
    protected Timer mTimer = new Timer();
    /**
     * Height in dp, converted with Utils.dip2px in resetVideoView; while it is 0, resetVideoView
     * leaves the surface layout alone.
     */
    protected int mHeight;
    protected boolean mIsContinue = false;
    protected boolean mIsEnterHome = false;
    protected boolean mIsPrepared = false;
    /**
     * Set just before reload() after an error or prepare timeout; it stops the loading toast from
     * showing during the reload.
     */
    protected boolean mIsReload = false;
    /**
     * Guards against scheduling a task twice, which Timer.schedule rejects with
     * IllegalStateException.
     */
    protected boolean mIsTimerScheduled = false;
    /**
     * Checked on every tick, so a run that is already due returns without updating once stopTimer
     * has been called.
     */
    protected boolean mIsTimerStop = false;
    protected boolean mIsErrorRetry = false;

    protected TimerTask mTimerTask = newTimerTask();

    /**
     * A fresh task is needed because a TimerTask that was scheduled or cancelled cannot be
     * scheduled again.
     */
    private TimerTask newTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                if (mIsTimerStop) {
                    return;
                }
                // Runs on the Timer's own background thread, not the handler's thread.
                timerTaskUpdate();
            }
        };
    }

    /**
     * True between the buffering start and end info events; read when the buffering timeout fires.
     */
    private boolean mIsBuffering = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so every
     * message below is handled there.
     */
    Handler mVideoHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MEDIA_PLAYER_PROGRESS_UPDATE:
                    // Progress is refreshed only while the shared player reports playing.
                    if (BCPlayerInstance.isPlaying()) {
                        updateProgress();
                    }
                    break;

                case MEDIA_PLAYER_HIDDEN_CONTROL:
                    hiddenController();
                    break;

                case MEDIA_PLAYER_ERROR:
                    // Cancel both prepare watchdogs first so they cannot start a second reload on
                    // top of this one.
                    mVideoHandler.removeMessages(MEDIA_PLAYER_PREPARED_IN_THREE_SECOND);
                    mVideoHandler.removeMessages(MEDIA_PLAYER_PREPARED_IN_EIGHT_SECOND);
                    mIsReload = true;
                    reload();
                    break;

                case MEDIA_PLAYER_PREPARED:
                    prepared();
                    break;

                case MEDIA_PLAYER_BUFFERING_EIGHT_SECOND:
                    // Reloads only if buffering is still in progress when the 20 s delay ends.
                    if (mIsBuffering) {
                        mVideoHandler.removeMessages(MEDIA_PLAYER_PREPARED_IN_THREE_SECOND);
                        mVideoHandler.removeMessages(MEDIA_PLAYER_PREPARED_IN_EIGHT_SECOND);
                        reload();
                    }
                    break;

                case MEDIA_PLAYER_PREPARED_IN_THREE_SECOND:
                    mVideoHandler.removeMessages(MEDIA_PLAYER_PREPARED_IN_THREE_SECOND);
                    // Shows the loading toast only while the video is unprepared, the view was not
                    // sent home, no reload is running and the player is not released.
                    if (!mIsPrepared && !mIsEnterHome && !mIsReload &&!BCPlayerInstance.isRelease()) {
                        Toast.makeText(mContext, "视频加载中，请稍候", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case MEDIA_PLAYER_PREPARED_IN_EIGHT_SECOND:
                    // The 8 s watchdog reloads only if preparation has still not finished.
                    if (!mIsPrepared) {
                        mVideoHandler.removeMessages(MEDIA_PLAYER_PREPARED_IN_THREE_SECOND);
                        mVideoHandler.removeMessages(MEDIA_PLAYER_PREPARED_IN_EIGHT_SECOND);
                        mIsReload = true;
                        reload();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    protected abstract void updateProgress();

    protected abstract void hiddenController();

    protected abstract void createPlayer(SurfaceHolder holder);

    protected abstract void timerTaskUpdate();

    protected abstract void initViews();

    protected abstract void handlerError(MediaPlayer mediaPlayer, int what, int extra);

    public abstract void onViewResume();

    public abstract void onViewDestroy();

    public abstract void onViewPause();

    public abstract void setControlViewVisibility(int visibility);

    public abstract void reload();

    protected abstract int getLayoutId();

    @Override
    protected int getContentLayout() {
        return getLayoutId();
    }

    @Override
    public void create() {
        super.create();
        initViews();
    }

    public abstract void onVolumnChanged();

    public abstract void onNetChanged();

    public BCPlayerAbstractVideoView(Context context) {
        super(context);
        // Registers this view in a static field of BCPlayerInstance; the most recently constructed
        // view replaces any earlier one.
        BCPlayerInstance.mPlayerView = this;
    }

    public BCPlayerAbstractVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BCPlayerInstance.mPlayerView = this;
    }

    public void setIsContinue(boolean isContinue) {
        mIsContinue = isContinue;
    }

    public void setVideoHeight(int height) {
        mHeight = height;
    }

    public void setListener(BCPlayerAbstractVideoListener listener) {
        mListener = listener;
    }

    /**
     * Timer.cancel makes a Timer unusable, so both timer and task are nulled for startTimer to
     * rebuild.
     */
    public void stopTimer() {
        try {
            mIsTimerStop = true;
            mIsTimerScheduled = false;
            if (null != mTimer) {
                mTimer.cancel();
                mTimer = null;
            }

            if (null != mTimerTask) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With zero delay and a 500 ms period, the first tick runs at once and the next ones follow
     * twice a second.
     */
    public void startTimer() {
        mIsTimerStop = false;
        try {
            if (!mIsTimerScheduled) {
                if (null == mTimer) {
                    mTimer = new Timer();
                }
                if (null == mTimerTask) {
                    mTimerTask = newTimerTask();
                }
                mIsTimerScheduled = true;
                mTimer.schedule(mTimerTask, 0, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the handler thread via MEDIA_PLAYER_PREPARED after onPrepared.
     */
    protected void prepared() {
        int videoWidth = BCPlayerInstance.getVideoWidth();
        int videoHeight = BCPlayerInstance.getVideoHeight();
        // With either dimension 0 the whole step is skipped, including the seek, so a saved
        // mCurrentPosition is kept for a later call.
        if ((0 == videoHeight) || (0 == videoWidth)) {
            return;
        }

        BCPlayerInstance.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

            @Override
            public void onSeekComplete(MediaPlayer player) {
                BCPlayerInstance.start();
                mVideoHandler.removeMessages(MEDIA_PLAYER_HIDDEN_CONTROL);
                mVideoHandler.sendEmptyMessageDelayed(MEDIA_PLAYER_HIDDEN_CONTROL, 2000L);
            }
        });
        BCPlayerInstance.start();
        // E.g. a saved position of 30000 ms: playback starts, 10 ms later it seeks to 30000 and
        // resets the field to 0, and seek completion restarts playback and hides the controls 2 s
        // later.
        if (BCPlayerInstance.mCurrentPosition > 0) {
            Runnable delayTask = new Runnable() {
                @Override
                public void run() {
                    BCPlayerInstance.seekTo(BCPlayerInstance.mCurrentPosition);
                    BCPlayerInstance.mCurrentPosition = 0;
                }
            };
            // Restore the saved position shortly after playback starts
            mVideoHandler.postDelayed(delayTask, 10);
        }
    }

    public void setBarrageHost(String barragHost) {

    }

    public void subscribeShotSocket(int time) {

    }

    public interface BCPlayerAbstractVideoListener {
        void onPrepared();

        void onComplete();

        void onNetChanged(String status);

        void onReload();

        void onRemoveFromSuperView();
        
        void onEnterHome();

        void onZoomIn();

        void onZoomOut();
        
        void onDestroy();
    }

    /**
     * Releases the shared player but drops only pending progress updates; other queued messages
     * remain.
     */
    public void destroy() {
        try {
            BCPlayerInstance.release();
            mVideoHandler.removeMessages(MEDIA_PLAYER_PROGRESS_UPDATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // After stopTimer both fields are null, so this only schedules the initial, never-used
        // timer and task.
        if (!mIsTimerScheduled && null != mTimer && null != mTimerTask) {
            mIsTimerScheduled = true;
            mTimer.schedule(mTimerTask, 0, 500);
        }
        mIsPrepared = true;
        mVideoHandler.removeMessages(MEDIA_PLAYER_PREPARED_IN_THREE_SECOND);
        mVideoHandler.removeMessages(MEDIA_PLAYER_PREPARED_IN_EIGHT_SECOND);
        setControlViewVisibility(View.VISIBLE);
        // Queued instead of called directly, so prepared() runs after this callback returns.
        mVideoHandler.sendEmptyMessage(MEDIA_PLAYER_PREPARED);
        mVideoHandler.sendEmptyMessageDelayed(MEDIA_PLAYER_HIDDEN_CONTROL, 2000L);
        if (null != mListener) {
            mListener.onPrepared();
        }
        BCPlayerInstance.start();
        // Recomputes surface margins now that the video dimensions are known.
        resetVideoView(mCurrentMode);
    }

    public void setHeight(int height) {
        mHeight = height;
    }
    
    /**
     * Sets equal left and right margins so the surface keeps the video's width-to-height ratio;
     * returns early while mHeight or either video dimension is 0.
     */
    public void resetVideoView(int mode) {
        if (mHeight == 0) {
            return;
        }
        int videoHeight = BCPlayerInstance.getVideoHeight();
        int videoWidth = BCPlayerInstance.getVideoWidth();
        if ((0 == videoHeight) || (0 == videoWidth)) {
            return;
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        int screenHeight = BCConfigUtils.getScreenHeight();
        int screenWidth = BCConfigUtils.getScreenWidth();
        float percent = (float) videoWidth / videoHeight;
        if (mode == 1) {
            // E.g. a 1280x720 video gives percent 1.777…; with screen width 1080 and height 1920,
            // 1080 × 1.777… = 1920, so m = 0.
            int m = (screenHeight - (int) (screenWidth * percent)) / 2;
            params.setMargins(m, 0, m, 0);
            mSurfaceView.setLayoutParams(params);
        } else {
            if (mHeight == 0) {
                return;
            }
            // E.g. if dip2px yields 600 px, a 16:9 video is 1066 px wide; on a 1080 px screen m =
            // (1080 − 1066) / 2 = 7. A wider result gives a negative m.
            int m = (screenWidth - (int) (Utils.dip2px(mContext, mHeight) * percent)) / 2;
            params.setMargins(m, 0, m, 0);
            mSurfaceView.setLayoutParams(params);
        }
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        // Stops progress messages and the timer once playback reaches its end.
        mVideoHandler.removeMessages(MEDIA_PLAYER_PROGRESS_UPDATE);
        if (null != mListener) {
            mListener.onComplete();
        }
        stopTimer();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Creates a player only on the first surface when not continuing an earlier playback;
        // otherwise it reuses the shared one.
        if (!mHasCreated && !mIsContinue) {
            createPlayer(holder);
        } else {
            getPlayer(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        // Pauses instead of releasing, so playback can resume when the surface is created again.
        mHasCreated = true;
        BCPlayerInstance.pause();
    }

    /**
     * Attaches the new surface and rewires all player callbacks to this view; a null holder does
     * nothing.
     */
    public void getPlayer(SurfaceHolder holder) {
        if (null == holder) {
            return;
        }
        try {
            startTimer();
            BCPlayerInstance.getInstance();
            BCPlayerInstance.setDisplay(holder);
            BCPlayerInstance.setAudioStreamType(AudioManager.STREAM_MUSIC);
            BCPlayerInstance.setOnBufferingUpdateListener(this);
            BCPlayerInstance.setOnPreparedListener(this);
            BCPlayerInstance.setOnCompletionListener(this);
            BCPlayerInstance.setOnErrorListener(this);
            BCPlayerInstance.setOnInfoListener(this);
            BCPlayerInstance.setOnVideoSizeChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reattaching falls back to building a new player on the same
            // holder.
            createPlayer(holder);
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        handlerError(mediaPlayer, what, extra);
        // Returning false makes MediaPlayer call the completion listener after the error, so
        // onCompletion also runs.
        return false;
    }

    public void bufferStart() {
        if (null != mPlayerStateView) {
            mPlayerStateView.setVisibility(View.VISIBLE);
            mPlayerStateView.start();
        }
    }

    public void bufferEnd() {
        if (null != mPlayerStateView) {
            mPlayerStateView.stop();
            mPlayerStateView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            // Shows the buffering indicator and arms the 20 s timeout; each start queues another
            // timeout message.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:// 缓冲开始
                bufferStart();
                mIsBuffering = true;
                mVideoHandler.sendEmptyMessageDelayed(MEDIA_PLAYER_BUFFERING_EIGHT_SECOND,
                        MEDIA_PLAYER_RELOAD_DELAY_TIME);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:// 缓冲结束
                // Removes every pending buffering timeout, however many starts queued one.
                bufferEnd();
                mIsBuffering = false;
                mVideoHandler.removeMessages(MEDIA_PLAYER_BUFFERING_EIGHT_SECOND);
                break;
            default:
                break;
        }
        // Returning false reports the info event as not handled, whatever its code.
        return false;
    }

    public void removeFromSuperView() {
        if (null != mListener) {
            mListener.onRemoveFromSuperView();
        }
    }

    public void onEnterHome() {
        // Once set, the loading toast stays suppressed for the rest of this view's life.
        mIsEnterHome = true;
        if (null != mListener) {
            mListener.onEnterHome();
        }
    }

    /**
     * Removes messages by code only; Runnables posted by prepared() are not among them.
     */
    public void removeAllMessages() {
        if (null != mVideoHandler) {
            try {
                mVideoHandler.removeMessages(MEDIA_PLAYER_BUFFERING_EIGHT_SECOND);
                mVideoHandler.removeMessages(MEDIA_PLAYER_ERROR);
                mVideoHandler.removeMessages(MEDIA_PLAYER_HIDDEN_CONTROL);
                mVideoHandler.removeMessages(MEDIA_PLAYER_PREPARED);
                mVideoHandler.removeMessages(MEDIA_PLAYER_PROGRESS_UPDATE);
                mVideoHandler.removeMessages(MEDIA_PLAYER_PREPARED_IN_THREE_SECOND);
                mVideoHandler.removeMessages(MEDIA_PLAYER_PREPARED_IN_EIGHT_SECOND);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Any change in video size recomputes the surface margins for the current mode.
        resetVideoView(mCurrentMode);
    }
}

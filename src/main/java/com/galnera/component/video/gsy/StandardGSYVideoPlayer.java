/*
 * Plays one video address through the single shared GSYVideoManager session and keeps its
 * on-screen controls in step with playback. setUp only stores settings. startPlayLogic makes this
 * view the manager's listener, takes audio focus, keeps the screen on and starts preparing. Engine
 * callbacks such as onPrepared, onInfo, onAutoCompletion, onError and onCompletion then move
 * mCurrentState through setStateAndUi. setStateAndUi starts or stops the 300 ms progress poll and
 * the control-hide timer, and picks the visible widgets through the bit mask in showViews. On the
 * picture, taps go through a GestureDetector, while drags in onTouch seek, change music volume or
 * change window brightness.
 */
package com.galnera.component.video.gsy;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galnera.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 播放器控件基类：通过共享的 GSYVideoManager 播放 setUp 给的地址，按播放状态显示封面、控制栏、进度和时间，
 * 并把状态回调给 VideoAllCallBack。子类给出布局（getLayoutId）并改写各状态的界面。
 */
public abstract class StandardGSYVideoPlayer extends FrameLayout implements GSYMediaPlayerListener,
        View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, TextureView.SurfaceTextureListener {

    /**
     * Playback states held in mCurrentState; no constant uses 4, and the field starts at -1 before
     * any state is set.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /**
     * Bit flags combined by the changeUiTo methods and read by showViews, where each set bit makes
     * one widget VISIBLE and each clear bit makes it INVISIBLE; for example TOP | START | THUMB is
     * 1 + 4 + 16 = 21, which hides the bottom bar, loading view and bottom progress bar.
     */
    private static final int TOP = 1, BOTTOM = 2, START = 4, LOADING = 8, THUMB = 16, BOTTOM_PROGRESS = 32;

    protected Context mContext;
    /**
     * Stays -1 until the first setStateAndUi call; isInPlayingState treats negative values as not
     * playing.
     */
    protected int mCurrentState = -1;
    /**
     * State saved at buffering start so buffering end can restore it; -1 means nothing is saved,
     * and startPrepare and onSeekComplete reset it to that.
     */
    protected int mBackUpPlayingBufferState = -1;
    /**
     * Handed to the manager with setPlayPosition on each startPrepare, together with mPlayTag.
     */
    protected int mPlayPosition = -22;
    /**
     * Milliseconds before mDismissTask hides the controls; read each time the timer is started.
     */
    protected int mDismissControlTime = 2500;
    /**
     * Last buffering percent from onBufferingUpdate, drawn as secondary progress by the poll;
     * reset to 0 when preparing starts.
     */
    protected int mBufferPoint;
    protected String mPlayTag = "";
    /**
     * mUrl is what prepare receives and mOriginUrl is what callbacks receive; setUp sets both to
     * the same value.
     */
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle = "";
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected File mCachePath;
    protected boolean mCache;
    protected boolean mLooping;
    protected float mSpeed = 1f;
    /**
     * Millisecond position to seek to once prepared; only values above 0 trigger the seek, after
     * which it becomes 0, so a later replay starts from the beginning.
     */
    protected long mSeekOnStart = -1;
    /** 暂停时的位置，恢复播放时跳回 */
    public long mCurrentPosition;
    /**
     * Set when a pause is requested while preparing; onPrepared then starts and immediately
     * pauses, and onVideoResume clears it.
     */
    protected boolean mPauseBeforePrepared;
    /**
     * Together with mNeedLockFull, these decide whether the lock button shows and whether a tap
     * only reveals the lock instead of toggling controls.
     */
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    /**
     * Gesture mode flags: touchSurfaceMoveFullLogic sets at most one per touch sequence, and
     * ACTION_DOWN clears all three.
     */
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    /**
     * True while the user drags the seek bar, so the progress poll leaves the thumb and current
     * time text alone.
     */
    protected boolean mTouchingProgressBar;
    /**
     * When false, drags on the picture never enter seek, volume or brightness mode.
     */
    protected boolean mIsTouchWiget = true;
    /**
     * Chooses between releasing and pausing in onLossAudio.
     */
    protected boolean mReleaseWhenLossAudio = true;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mAutoFullWithSize;
    protected boolean mShowPauseCover = true;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected Drawable mDialogVolumeProgressBarDrawable;

    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected SeekBar mProgressBar;
    protected ImageView mBackButton;
    protected ImageView mLockScreen;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected ProgressBar mBottomProgressBar;
    protected TextureView mTextureView;
    protected Surface mSurface;

    /**
     * Touch-down point, plus the position, volume and brightness captured when a gesture mode is
     * chosen; each move is applied relative to these starting values, not to the previous move.
     */
    private float mDownX, mDownY;
    private long mDownPosition;
    private int mSeekTimePosition, mGestureDownVolume;
    private float mGestureDownBrightness;
    private GestureDetector mGestureDetector;
    private AudioManager mAudioManager;
    /**
     * Only a permanent focus loss reacts, transient losses are ignored; the work is posted so it
     * runs on the view's UI thread.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusListener = change -> {
        if (change == AudioManager.AUDIOFOCUS_LOSS) post(this::onLossAudio);
    };
    /**
     * Reposts itself every 300 ms on every run, even when its state check skips drawing, so only
     * cancelProgressTimer stops it (state changes, drags, detach).
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (isCurrentMediaListener() && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
                setTextAndProgress(mBufferPoint);
            }
            postDelayed(this, 300);
        }
    };
    /**
     * Hides the controls after mDismissControlTime except in normal, error and completed states,
     * where the start button must stay reachable; the lock button is hidden with them.
     */
    private final Runnable mDismissTask = () -> {
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
            hideAllWidget();
            setViewShowState(mLockScreen, GONE);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        // init calls the abstract getLayoutId before the subclass constructor body has run, so
        // getLayoutId must not rely on subclass fields.
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    /**
     * Inflates the subclass layout into this view and looks up widgets by fixed ids; an id absent
     * from the layout leaves its field null, which is why the rest of the class null-checks
     * widgets.
     */
    protected void init(Context context) {
        mContext = context;
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(R.id.start);
        mTitleTextView = findViewById(R.id.title);
        mBackButton = findViewById(R.id.back);
        mTextureViewContainer = findViewById(R.id.surface_container);
        mProgressBar = findViewById(R.id.progress);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mLockScreen = findViewById(R.id.lock_screen);
        mLoadingProgressBar = findViewById(R.id.loading);
        // In the layout editor, stop after inflation so no system service or listener is touched.
        if (isInEditMode()) return;
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (mStartButton != null) mStartButton.setOnClickListener(this);
        if (mThumbImageViewLayout != null) mThumbImageViewLayout.setOnClickListener(this);
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(this);
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnClickListener(this);
            // onTouch returns true and so consumes the container's events itself; taps reach the
            // UI through mGestureDetector.
            mTextureViewContainer.setOnTouchListener(this);
        }
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap toggles the controls only when no drag mode was chosen in this
                // touch sequence.
                if (!mChangePosition && !mChangeVolume && !mBrightness) onClickUiToggle();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }
        });
    }

    // ---- set up and play ----

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        // Stores settings only; nothing plays until startPlayLogic is called.
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mOriginUrl = url;
        mUrl = url;
        mTitle = title;
        // A null header map keeps the previous map.
        if (mapHeadData != null) mMapHeadData = mapHeadData;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        // A view that already owns the session keeps its current state and UI so active playback
        // is not reset; any other view returns to the normal UI.
        if (!isCurrentMediaListener()) setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        startPrepare();
        // Controls shown by preparing hide after the dismiss delay unless the user interacts.
        startDismissControlViewTimer();
    }

    /** 接管共享的播放会话（先通知上一个控件结束），取得音频焦点后开始准备 */
    protected void startPrepare() {
        // Notifies whichever view owns the session, which may be this one, so it returns to normal
        // and drops its TextureView before this view takes over.
        if (getGSYVideoManager().listener() != null) getGSYVideoManager().listener().onCompletion();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        // From here isCurrentMediaListener is true for this view, which the surface callback needs
        // before it will hand over the Surface.
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setPlayTag(mPlayTag);
        getGSYVideoManager().setPlayPosition(mPlayPosition);
        if (mAudioManager != null) {
            // Transient gain is requested; the focus listener reacts only to a permanent loss.
            mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        Context activity = getActivityContext();
        if (activity instanceof Activity) {
            ((Activity) activity).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Clears buffering state left from a previous playback.
        mBackUpPlayingBufferState = -1;
        getGSYVideoManager().prepare(mUrl, mMapHeadData == null ? new HashMap<>() : mMapHeadData, mLooping, mSpeed, mCache, mCachePath);
        // Entering preparing resets progress, creates a fresh TextureView and shows loading; the
        // Surface reaches the manager later, in onSurfaceTextureAvailable.
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    /** 每次准备都换一个新的 TextureView，它的 Surface 就绪后交给播放会话 */
    protected void addTextureView() {
        if (mTextureViewContainer == null) return;
        if (mTextureView != null) mTextureViewContainer.removeView(mTextureView);
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        // Index 0 places the picture beneath the container's other children.
        mTextureViewContainer.addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void startAfterPrepared() {
        getGSYVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        // Applies mSeekOnStart once: 15000 seeks to 15 s right after start, then the field becomes
        // 0.
        if (mSeekOnStart > 0) {
            getGSYVideoManager().seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            // The engine cannot be paused while preparing, so the request is remembered for
            // onPrepared.
            mPauseBeforePrepared = true;
        }
        // Position is saved before pausing so onVideoResume(true) can seek back to it.
        if (isCurrentMediaListener() && getGSYVideoManager().isPlaying()) {
            setStateAndUi(CURRENT_STATE_PAUSE);
            mCurrentPosition = getGSYVideoManager().getCurrentPosition();
            getGSYVideoManager().pause();
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        // Only a paused view that still owns the session resumes; in any other state this call
        // just clears the pending pause from preparing.
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener() && mCurrentPosition >= 0) {
            // clickStartIcon passes false and so resumes from wherever the engine paused.
            if (seek) getGSYVideoManager().seekTo(mCurrentPosition);
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
            // The saved position is consumed by this resume.
            mCurrentPosition = 0;
        }
    }

    /** 回到未播放的界面状态 */
    public void onVideoReset() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void seekTo(long position) {
        // Ignored unless this view owns the session; a position of 0 or less is also ignored.
        if (isCurrentMediaListener() && position > 0) getGSYVideoManager().seekTo(position);
    }

    /** 结束本控件的播放并释放播放会话 */
    public void release() {
        // Does nothing when another view owns the session.
        if (isCurrentMediaListener()) GSYVideoManager.releaseAllVideos();
    }

    /** 失去音频焦点：按设置释放或暂停 */
    protected void onLossAudio() {
        if (mReleaseWhenLossAudio) release();
        else onVideoPause();
    }

    protected GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /**
     * Ownership test: the manager holds one listener, and only that view drives playback or hands
     * it a surface.
     */
    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    /**
     * True for preparing, playing, buffering and pause; false for normal, completed, error and the
     * initial -1.
     */
    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public boolean isInPauseState() {
        return mCurrentState == CURRENT_STATE_PAUSE;
    }

    public int getCurrentPositionWhenPlaying() {
        // Returns 0 unless this view owns the session and is playing or paused; the long position
        // is cut to int milliseconds.
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE || !isCurrentMediaListener()) return 0;
        return (int) getGSYVideoManager().getCurrentPosition();
    }

    public int getDuration() {
        return isCurrentMediaListener() ? (int) getGSYVideoManager().getDuration() : 0;
    }

    // ---- what the playing engine reports ----

    @Override
    public void onPrepared() {
        // Drops a prepared report that arrives after the view left preparing, for example after
        // onVideoReset.
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        startAfterPrepared();
        // A pause requested during preparing takes effect right after start, leaving the view
        // paused with its position saved.
        if (mPauseBeforePrepared) {
            onVideoPause();
            mPauseBeforePrepared = false;
        }
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        // A finished video has no pause position to resume from.
        mCurrentPosition = 0;
        // Returns audio focus and the keep-screen-on flag taken in startPrepare.
        releaseScreenAndFocus();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
    }

    /** 播放会话被别的控件接管或被释放 */
    @Override
    public void onCompletion() {
        // Reached when the next owner's startPrepare notifies this view; the view returns to
        // normal and removes its picture so a new TextureView is made next time.
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (mTextureViewContainer != null && mTextureView != null) mTextureViewContainer.removeView(mTextureView);
        mTextureView = null;
        releaseScreenAndFocus();
    }

    private void releaseScreenAndFocus() {
        if (mAudioManager != null) mAudioManager.abandonAudioFocus(mAudioFocusListener);
        Context activity = getActivityContext();
        if (activity instanceof Activity) {
            ((Activity) activity).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Buffer percent is kept only after preparing; a report of 40 appears as 40% secondary
        // progress at the next poll.
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_PREPAREING) mBufferPoint = percent;
    }

    @Override
    public void onSeekComplete() {
        mBackUpPlayingBufferState = -1;
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        releaseScreenAndFocus();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
    }

    @Override
    public void onInfo(int what, int extra) {
        // Buffering start saves the state even when not playing, but only playing switches to the
        // buffering UI.
        if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            mBackUpPlayingBufferState = mCurrentState;
            if (mCurrentState == CURRENT_STATE_PLAYING) setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END && mBackUpPlayingBufferState != -1) {
            // Buffering end restores the saved state only if the view is still buffering; a state
            // reached meanwhile is left alone.
            if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) setStateAndUi(mBackUpPlayingBufferState);
            mBackUpPlayingBufferState = -1;
        }
    }

    /** 按视频宽高比把画面居中放进容器 */
    @Override
    public void onVideoSizeChanged() {
        int vw = getGSYVideoManager().getCurrentVideoWidth(), vh = getGSYVideoManager().getCurrentVideoHeight();
        // Skips while sizes are unknown or the container has not been laid out.
        if (mTextureView == null || vw <= 0 || vh <= 0 || mTextureViewContainer.getWidth() <= 0) return;
        // Fits the video inside the container keeping its aspect ratio: a 1920x1080 video in a
        // 1080x1920 container gives scale min(0.5625, 1.78) = 0.5625, so the TextureView becomes
        // 1080x607, centered.
        float scale = Math.min(mTextureViewContainer.getWidth() / (float) vw, mTextureViewContainer.getHeight() / (float) vh);
        mTextureView.setLayoutParams(new LayoutParams((int) (vw * scale), (int) (vh * scale), Gravity.CENTER));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        // A view that no longer owns the session keeps its Surface without handing it over.
        if (isCurrentMediaListener()) getGSYVideoManager().setDisplay(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The engine is detached from the Surface before the Surface is released; returning true
        // lets the TextureView release its SurfaceTexture.
        if (isCurrentMediaListener()) getGSYVideoManager().setDisplay(null);
        if (mSurface != null) mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Forwards each new frame to the subclass hook.
        onSurfaceUpdated(mSurface);
    }

    /** 画面每更新一帧调用，子类据此隐藏封面 */
    public void onSurfaceUpdated(Surface surface) {
    }

    /**
     * Measured size of the picture, or 0 when no TextureView exists.
     */
    protected int getMeasuredW() {
        return mTextureView != null ? mTextureView.getMeasuredWidth() : 0;
    }

    protected int getMeasuredH() {
        return mTextureView != null ? mTextureView.getMeasuredHeight() : 0;
    }

    // ---- state and its UI ----

    protected void setStateAndUi(int state) {
        // The state is stored before the UI methods run, because showViews and updateStartImage
        // read mCurrentState.
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                resetProgressAndTime();
                addTextureView();
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                startProgressTimer();
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            // Pause keeps the poll running so a seek while paused still moves the bar, but stops
            // auto-hide so the controls stay up.
            case CURRENT_STATE_PAUSE:
                startProgressTimer();
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                // Buffering leaves both timers as they were.
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                // Completion pins both bars at 100 and copies the total time into the current time
                // so the display ends exactly at the end.
                if (mProgressBar != null) mProgressBar.setProgress(100);
                if (mCurrentTimeTextView != null && mTotalTimeTextView != null) mCurrentTimeTextView.setText(mTotalTimeTextView.getText());
                if (mBottomProgressBar != null) mBottomProgressBar.setProgress(100);
                changeUiToCompleteShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_ERROR:
                // The dismiss timer is left running; its task does nothing in the error state.
                cancelProgressTimer();
                changeUiToError();
                break;
            default:
                break;
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    private void showViews(int visible) {
        setViewShowState(mTopContainer, (visible & TOP) != 0 ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, (visible & BOTTOM) != 0 ? VISIBLE : INVISIBLE);
        setViewShowState(mStartButton, (visible & START) != 0 ? VISIBLE : INVISIBLE);
        setViewShowState(mLoadingProgressBar, (visible & LOADING) != 0 ? VISIBLE : INVISIBLE);
        setViewShowState(mThumbImageViewLayout, (visible & THUMB) != 0 ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomProgressBar, (visible & BOTTOM_PROGRESS) != 0 ? VISIBLE : INVISIBLE);
        // The lock button ignores the mask and shows only in fullscreen with mNeedLockFull,
        // otherwise GONE.
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        // Every mask change refreshes the start icon for the current state.
        updateStartImage();
    }

    protected void changeUiToNormal() {
        showViews(TOP | START | THUMB);
    }

    protected void changeUiToPreparingShow() {
        showViews(TOP | BOTTOM | LOADING);
    }

    protected void changeUiToPlayingShow() {
        showViews(TOP | BOTTOM | START);
    }

    protected void changeUiToPauseShow() {
        showViews(TOP | BOTTOM | START | (mShowPauseCover ? THUMB : 0));
    }

    protected void changeUiToPlayingBufferingShow() {
        showViews(TOP | BOTTOM | LOADING);
    }

    protected void changeUiToCompleteShow() {
        showViews(TOP | BOTTOM | START | THUMB);
    }

    protected void changeUiToError() {
        showViews(START);
    }

    /**
     * The Clear variants keep the thin bottom progress bar plus what the state needs without
     * controls: the cover while paused if enabled, the loading view while buffering, start and
     * cover when completed.
     */
    protected void changeUiToPlayingClear() {
        showViews(BOTTOM_PROGRESS);
    }

    protected void changeUiToPauseClear() {
        showViews(BOTTOM_PROGRESS | (mShowPauseCover ? THUMB : 0));
    }

    protected void changeUiToPlayingBufferingClear() {
        showViews(LOADING | BOTTOM_PROGRESS);
    }

    protected void changeUiToCompleteClear() {
        showViews(START | THUMB | BOTTOM_PROGRESS);
    }

    /**
     * Loading, cover and lock are left as they are, so a spinner or cover stays while the controls
     * hide; the bottom progress bar takes their place.
     */
    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /**
     * The pause icon shows only while playing; every other state, buffering included, shows play.
     */
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? R.drawable.toggle_btn_pause : R.drawable.toggle_btn_play);
        }
    }

    /** 点击画面：显示或收起当前状态的控件 */
    protected void onClickUiToggle() {
        // In locked fullscreen a tap only reveals the lock button.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        // The bottom container's visibility is taken as whether the controls are shown.
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                if (shown) hideAllWidget(); else changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                if (shown) changeUiToPlayingClear(); else changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                if (shown) changeUiToPauseClear(); else changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (shown) changeUiToCompleteClear(); else changeUiToCompleteShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (shown) changeUiToPlayingBufferingClear(); else changeUiToPlayingBufferingShow();
                break;
            default:
                // Normal, error and the initial state have nothing to toggle.
                return;
        }
        // Auto-hide restarts only when the controls were just shown.
        if (!shown) startDismissControlViewTimer();
    }

    /** 开始按钮：未播放时开始，播放中暂停，暂停时继续 */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
            onVideoResume(false);
        } else if (mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState != CURRENT_STATE_PLAYING_BUFFERING_START
                && mUrl != null && !mUrl.isEmpty()) {
            // A replay after completion is not reported as onClickStartIcon.
            if (mVideoAllCallBack != null && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
                mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            }
            startPlayLogic();
        }
    }

    /** 双击画面：播放与暂停互换 */
    protected void touchDoubleUp() {
        // Double tap acts only when playing or paused, swapping the two through the start button
        // logic.
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) clickStartIcon();
    }

    @Override
    public void onClick(View v) {
        // Only the start button, and the cover in normal, error or completed state, start
        // playback; other clicks do nothing.
        int id = v.getId();
        if (id == R.id.start) {
            clickStartIcon();
        } else if (id == R.id.thumb && (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE)) {
            clickStartIcon();
        }
    }

    // ---- touch gestures on the picture ----

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                // Each touch sequence starts with no gesture mode, and auto-hide is paused until
                // the finger lifts.
                mChangePosition = mChangeVolume = mBrightness = false;
                cancelDismissControlViewTimer();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mDownX, dy = y - mDownY;
                // The drag threshold scales with density: 80 * 3 / 3 = 80 px on a density 3
                // screen, about 53 px on density 2.
                float threshold = 80 * getResources().getDisplayMetrics().density / 3;
                // The mode is chosen once, on the first move past the threshold; later moves keep
                // it.
                if (mIsTouchWiget && !mChangePosition && !mChangeVolume && !mBrightness
                        && (Math.abs(dx) > threshold || Math.abs(dy) > threshold)) {
                    // The poll stops so it does not overwrite the seek preview.
                    cancelProgressTimer();
                    touchSurfaceMoveFullLogic(Math.abs(dx), Math.abs(dy));
                }
                // Runs on every move, but does nothing until a mode flag is set.
                touchSurfaceMove(dx, dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchSurfaceUp();
                break;
            default:
                break;
        }
        // The detector sees every event to find taps and double taps; returning true keeps the
        // whole sequence coming to this listener.
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /** 手指抬起：拖动调进度时跳到目标位置，恢复进度刷新与控件自动隐藏 */
    protected void touchSurfaceUp() {
        if (mChangePosition && getDuration() > 0) {
            getGSYVideoManager().seekTo(mSeekTimePosition);
            setTextAndProgress(mBufferPoint);
        }
        // The poll restarts on every lift; its own state check keeps it from drawing outside
        // playing and pause.
        startProgressTimer();
        startDismissControlViewTimer();
    }

    /** 按首次滑动的方向决定这次手势调进度（横向）、音量（右半边）或亮度（左半边） */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // A drag at least as wide as tall seeks, but only in playing or pause; a taller drag
        // changes volume if it began on the right half of the view, brightness if on the left.
        if (absDeltaX >= absDeltaY) {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                mChangePosition = true;
                mDownPosition = getCurrentPositionWhenPlaying();
            }
        } else if (mDownX >= getWidth() * 0.5f) {
            mChangeVolume = mAudioManager != null;
            if (mChangeVolume) mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else if (getActivityContext() instanceof Activity) {
            mBrightness = true;
            float b = ((Activity) getActivityContext()).getWindow().getAttributes().screenBrightness;
            // A negative window brightness means the system setting applies, so 0.5 is used as the
            // starting value.
            mGestureDownBrightness = b < 0 ? 0.5f : b;
        }
    }

    protected void touchSurfaceMove(float deltaX, float deltaY) {
        if (mChangePosition) {
            int total = getDuration();
            // A full-width drag spans the whole duration: with 600000 ms total and a 1080 px view,
            // dragging 540 px right from 100000 adds 300000 for 400000, clamped to 0..total.
            mSeekTimePosition = (int) Math.max(0, Math.min(total, mDownPosition + deltaX * total / Math.max(1, getWidth())));
            showProgressDialog(deltaX, stringForTime(mSeekTimePosition), mSeekTimePosition, stringForTime(total), total);
        } else if (mChangeVolume) {
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Dragging up raises volume, and a third of the view height spans the full range: for
            // max 15 and height 900, moving up 300 px adds 15.
            int volume = mGestureDownVolume + (int) (-deltaY * 3 * max / Math.max(1, getHeight()));
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
        } else if (mBrightness) {
            WindowManager.LayoutParams lp = ((Activity) getActivityContext()).getWindow().getAttributes();
            // Brightness moves by the drag as a fraction of height, brighter upward, kept within
            // 0.01..1: from 0.5, dragging up 225 px on a 900 px view gives 0.75.
            lp.screenBrightness = Math.max(0.01f, Math.min(1f, mGestureDownBrightness - deltaY / Math.max(1, getHeight())));
            ((Activity) getActivityContext()).getWindow().setAttributes(lp);
        }
    }

    /** 拖动画面调进度时显示目标时间与进度 */
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(seekTime);
        if (mProgressBar != null && totalTimeDuration > 0) {
            // Percent of the target, 400000 of 600000 ms gives 66; the long multiply keeps large
            // positions from overflowing int.
            mProgressBar.setProgress((int) (seekTimePosition * 100L / totalTimeDuration));
        }
    }

    // ---- progress bar ----

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mCurrentTimeTextView != null) {
            // Only user drags update the time text live; the seek itself waits for
            // onStopTrackingTouch. Progress 25 of a 600000 ms video shows 02:30.
            mCurrentTimeTextView.setText(stringForTime((int) ((long) progress * getDuration() / 100)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (isCurrentMediaListener() && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            // The bar is in percent, so the target is progress × duration / 100; a drag ending
            // while preparing or buffering is not applied.
            getGSYVideoManager().seekTo((long) seekBar.getProgress() * getDuration() / 100);
        }
        startDismissControlViewTimer();
    }

    protected void startProgressTimer() {
        // Cancelling first prevents two chains of the self-reposting task.
        cancelProgressTimer();
        postDelayed(mProgressTask, 300);
    }

    protected void cancelProgressTimer() {
        removeCallbacks(mProgressTask);
    }

    protected void startDismissControlViewTimer() {
        // Each start pushes the hide deadline a full delay into the future.
        cancelDismissControlViewTimer();
        postDelayed(mDismissTask, mDismissControlTime);
    }

    protected void cancelDismissControlViewTimer() {
        removeCallbacks(mDismissTask);
    }

    protected void setTextAndProgress(int secProgress) {
        int position = getCurrentPositionWhenPlaying(), duration = getDuration();
        // Percent played, 0 when the duration is unknown.
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        setProgressAndTime(progress, secProgress, position, duration);
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        // Progress listeners hear only ticks taken while playing, not while paused.
        if (mGSYVideoProgressListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, currentTime, totalTime);
        }
        // Buffer above 94 is drawn as full.
        if (secProgress > 94) secProgress = 100;
        if (mProgressBar != null) {
            // A zero value never overwrites the bars, so a momentary 0 reading cannot jump them
            // back; resetProgressAndTime is what sets 0.
            if (!mTouchingProgressBar && progress != 0) mProgressBar.setProgress(progress);
            if (secProgress != 0) mProgressBar.setSecondaryProgress(secProgress);
        }
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(stringForTime(totalTime));
        if (mCurrentTimeTextView != null && currentTime > 0 && !mTouchingProgressBar) {
            mCurrentTimeTextView.setText(stringForTime(currentTime));
        }
        if (mBottomProgressBar != null) {
            if (progress != 0) mBottomProgressBar.setProgress(progress);
            if (secProgress != 0) mBottomProgressBar.setSecondaryProgress(secProgress);
        }
    }

    protected void resetProgressAndTime() {
        // Called on entering preparing so nothing from the last video shows.
        mBufferPoint = 0;
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
            mProgressBar.setSecondaryProgress(0);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(0);
            mBottomProgressBar.setSecondaryProgress(0);
        }
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(stringForTime(0));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(stringForTime(0));
    }

    /** 毫秒转 mm:ss，超过一小时为 h:mm:ss */
    protected static String stringForTime(int timeMs) {
        // 3725000 ms is 3725 s, shown as 1:02:05; 125000 ms is 02:05; negative values count as 0,
        // and Locale.US keeps ASCII digits.
        int total = Math.max(0, timeMs) / 1000, s = total % 60, m = total / 60 % 60, h = total / 3600;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both posted tasks refer to this view, so they are removed on detach; playback itself
        // continues.
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }

    // ---- settings ----

    public Context getActivityContext() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity is found; with none, the view's own
        // context is returned, so callers still check instanceof Activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? context : getContext();
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ViewGroup getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setSeekOnStart(long seekOnStart) {
        // Used only at the next startAfterPrepared.
        mSeekOnStart = seekOnStart;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        // Reaches the running session only when this view owns it; otherwise it applies at the
        // next prepare.
        if (isCurrentMediaListener()) getGSYVideoManager().setSpeed(speed);
    }

    public void setLooping(boolean looping) {
        // Takes effect at the next prepare.
        mLooping = looping;
    }

    public void setDismissControlTime(int dismissControlTime) {
        // Takes effect the next time the dismiss timer starts.
        mDismissControlTime = dismissControlTime;
    }

    public void setPlayTag(String playTag) {
        // Sent to the manager at the next startPrepare.
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    /** 暂停时是否显示封面 */
    public void setShowPauseCover(boolean showPauseCover) {
        mShowPauseCover = showPauseCover;
    }

    public void setDialogVolumeProgressBar(Drawable drawable) {
        mDialogVolumeProgressBarDrawable = drawable;
    }
}

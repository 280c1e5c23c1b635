/*
 * Turns touches on a live player overlay into seek previews, left or right vertical slides, and
 * tap callbacks. The touch listener set in the constructor feeds each event to a
 * GestureDetectorCompat for single and double taps, and forwards it to the player's
 * surface_container unless a seek is running. onTouchEvent records the down point and the player
 * position, then on each move passes the step and the vertical drag to handleSlide. A mostly
 * horizontal drag moves playPosition in 1000 ms steps and previews it, and up or cancel commits it
 * with seekTo and clears the slide state. setVideoPlayerLive must be called before the first
 * touch, since onTouchEvent uses videoPlayer directly.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GestureDetectorCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.module.live.liveroom.LiveRoomFragment;
import com.galnera.utils.DebugLog;
import com.galnera.utils.FragmentUtils;
import com.galnera.widget.player.VideoPlayerLive;

public class HandleEventConstraintLayout extends ConstraintLayout {
    public static final String TAG = "HandleEventConstraintLayout";


    // 上下边缘区域占高度的比例
    private final static float EDGE_RATIO = 0.125f;

    // 判定为上下滑动的最小角度
    private static final int ANGLE_THRESHOLD = 75;
    /**
     * Position of the previous move event, so x in ACTION_MOVE is the step since that move, not
     * since the down.
     */
    private float lastX;
    private float lastY;
    /**
     * Point of the down event. downY moves to the current y after each left-side slide report, so
     * that side gets increments while the right side gets the total drag from the down.
     */
    private float downX;
    private float downY;
    private final int touchSlop;
    /**
     * True from ACTION_DOWN until handleSlide picks a side, so the side is chosen once per
     * gesture.
     */
    private boolean isTouchStarted = false;
    /**
     * Set together with isRightSlide as opposites; while either is true the seek branch cannot
     * start.
     */
    private boolean isLeftSlide = false;
    private boolean isRightSlide = false;
    private VerticalSlideListener verticalListener;
    private VideoPlayerLive videoPlayer;
    /**
     * Seek target in milliseconds. Each down seeds it from the player unless the player reports 0,
     * and handleSlide steps it.
     */
    private int playPosition;
    /**
     * Once true, handleSlide treats every move as a seek and the touch listener stops forwarding
     * events to the player's surface, until up or cancel.
     */
    private boolean isSeeking;

    public HandleEventConstraintLayout(Context context) {
        this(context, null);
    }

    public HandleEventConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandleEventConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        GestureListener listener = new GestureListener();
        gestureDetector = new GestureDetectorCompat(getContext(), listener);
        gestureDetector.setOnDoubleTapListener(listener);
        // Returning false lets the view's own onTouchEvent run after this listener, so tap
        // detection and the slide logic see the same events.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                if (videoPlayer != null) {
                    View view = videoPlayer.findViewById(R.id.surface_container);
                    if (!isSeeking) {
                        if (view != null) {
                            videoPlayer.onTouch(view, event);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Angle of the step from the horizontal axis in degrees, 0 for purely sideways and 90 for
     * purely vertical. A step of x=3, y=4 gives about 53. A zero step gives NaN, which fails the
     * angle test in handleSlide.
     */
    private double calcAngle(float x, float y) {
        return Math.toDegrees(Math.acos(Math.abs(x) / Math.hypot(x, y)));
    }

    private final GestureDetectorCompat gestureDetector;

    protected void handleSlide(float x, float y, float currentY, double angle) {
        // Without a listener neither seeking nor side slides happen.
        if (verticalListener == null) return;
        // Apart from an ongoing seek, this branch needs the horizontal step to exceed touchSlop
        // and the vertical drag since downY, with no side chosen yet.
        if (isSeeking || (Math.abs(x) > Math.abs(y)) && (Math.abs(x) > touchSlop) && !isLeftSlide && !isRightSlide) {
            // The rounded vertical drag is passed only as the direction argument; when the live
            // room allows playback seeking, the override returns true whatever it is.
            if (canScrollHorizontally(Math.round(y))) {
                // The player's controls are prepared once per gesture, on the first seek move.
                if (!isSeeking) {
                    videoPlayer.resetLayout();
                    videoPlayer.suppressNextBack();
                    videoPlayer.setProgressAndTimeEnable(false);
                    videoPlayer.cancelHintHide();
                    videoPlayer.unlockHint();
                    isSeeking = true;
                }
                // Each move shifts by a fixed 1000 ms in the step's direction, regardless of
                // distance, and stays between 0 and a known duration. For example, 30000 ms of
                // 120000 ms gives a progress of 25.
                playPosition = x > 0 ? playPosition + 1000 : x < 0 ? playPosition - 1000 : playPosition;
                playPosition = Math.max(0, playPosition);
                if (videoPlayer.getDuration() > 0) {
                    playPosition = Math.min(playPosition, videoPlayer.getDuration());
                }
                float progress = playPosition * 1.0f / videoPlayer.getDuration() * 100;
                videoPlayer.setProgressAndTime(Math.round(progress), 0, playPosition, videoPlayer.getDuration());
            }
        } else if (Math.abs(y) > touchSlop && angle > ANGLE_THRESHOLD) {
            // The side is fixed once, on the first qualifying vertical move, by comparing downX
            // with half of ScreenUtils.getScreenWidth(). It holds until up or cancel.
            if (isTouchStarted) {
                isLeftSlide = downX < ScreenUtils.getScreenWidth() * 0.5f;
                isTouchStarted = false;
                isRightSlide = !isLeftSlide;
            }
            // With a down at y=400 and moves to 380 then 370, this side reports -20 and then -10,
            // because downY follows each report.
            if (isLeftSlide) {
                verticalListener.onSlide(ScrollDirection.PROGRESS, y);
                downY = currentY;
            }
            // For the same moves this side reports -20 and then -30, the total from the down
            // point.
            if (isRightSlide) {
                verticalListener.onSlide(ScrollDirection.VOLUME, y);
            }
        }
    }

    /**
     * Returns true for any direction while the live room fragment has status_int 2, is_playback
     * set, and a playback url accepted by ObjectUtils.isNotEmpty. Otherwise ConstraintLayout decides.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        LiveRoomFragment liveRoomFragment = FragmentUtils.findFragment(getContext(), LiveRoomFragment.class);
        boolean canSeek = liveRoomFragment != null && liveRoomFragment.getLiveInfo() != null &&
                liveRoomFragment.getLiveInfo().status_int == 2 && liveRoomFragment.getLiveInfo().room_info != null &&
                liveRoomFragment.getLiveInfo().room_info.is_playback && liveRoomFragment.getLiveInfo().room_info.playback_info != null &&
                ObjectUtils.isNotEmpty(liveRoomFragment.getLiveInfo().room_info.playback_info.url);
        if (canSeek) {
            return true;
        }
        return super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                isTouchStarted = true;
                lastX = downX = event.getX();
                lastY = downY = event.getY();

                // A reported position of 0 is logged and ignored, so playPosition keeps the value
                // from the last gesture or from setPlayProgressOnStopTrackingTouch.
                int currentPosition = videoPlayer.getCurrentPositionWhenPlaying();
                if (currentPosition == 0) {
                    DebugLog.logError(TAG, "获取到的播放器进度为 0");
                } else {
                    playPosition = currentPosition;
                }
                DebugLog.logInfo(TAG, "mCurrentPositionWhenPlaying : " + playPosition);

                // 中间区域始终消费事件
                if (downY < getMeasuredHeight() * EDGE_RATIO || downY > getMeasuredHeight() * (1 - EDGE_RATIO)) {
                    // For a view 800 px tall the edge strips are y below 100 and above 700. There
                    // the superclass's answer is returned, so later moves reach this view only if
                    // the superclass claimed the down.
                    return super.onTouchEvent(event);
                } else {
                    super.onTouchEvent(event);
                    return true;
                }
            }
            case MotionEvent.ACTION_MOVE -> {
                float currentX = event.getX();
                float currentY = event.getY();

                float x = currentX - lastX;
                float y = currentY - lastY;

                // Drag since downY, which is either the down point or the point of the last
                // left-side report.
                float downDy = currentY - downY;
                double angle = calcAngle(x, y);
                handleSlide(x, downDy, currentY, angle);

                lastX = currentX;
                lastY = currentY;
                // Moves are always consumed here and never reach the superclass.
                return true;
            }
            // The seek is committed only on release. On a cancel too, the player jumps to
            // playPosition if a seek was running.
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isSeeking) {
                    videoPlayer.seekTo(playPosition);
                    videoPlayer.setProgressAndTimeEnable(true);
                    videoPlayer.scheduleHintHide();
                }
                isSeeking = false;
                isRightSlide = false;
                isLeftSlide = false;
                // onTouchEnd fires on every up or cancel, whether or not any slide happened.
                if (verticalListener != null) verticalListener.onTouchEnd();
            }
        }
        return super.onTouchEvent(event);
    }

    public void setIVerticalEvent(VerticalSlideListener listener) {
        this.verticalListener = listener;
    }

    /**
     * Overwrites the seek base; the next down replaces it unless the player then reports position
     * 0.
     */
    public void setPlayProgressOnStopTrackingTouch(int playProgress) {
        this.playPosition = playProgress;
    }

    public void setVideoPlayerLive(VideoPlayerLive videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    /**
     * Both callbacks return false and only relay the tap to verticalListener when one is set.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (HandleEventConstraintLayout.this.verticalListener != null) {
                HandleEventConstraintLayout.this.verticalListener.onDoubleTap2();
            }
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (HandleEventConstraintLayout.this.verticalListener != null) {
                HandleEventConstraintLayout.this.verticalListener.onSingleTap();
            }
            return false;
        }
    }

    public interface VerticalSlideListener {
        void onDoubleTap2();

        void onSingleTap();

        void onTouchEnd();

        /**
         * handleSlide passes a pixel distance as the second argument, not a fraction.
         */
        void onSlide(@ScrollDirection int scrollDirection, float slidePercents);
    }

    /**
     * handleSlide sends only PROGRESS and VOLUME.
     */
    public @interface ScrollDirection {

        int PROGRESS = 1;
        int VOLUME = 2;
        int BRIGHTNESS = 3;
        int SPEED = 4;
    }

}

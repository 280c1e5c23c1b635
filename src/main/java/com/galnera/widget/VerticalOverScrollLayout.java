/*
 * Lets the single child be dragged upward from the bottom edge at half the finger's speed, while a
 * gray curved bump grows from the bottom of the layout with a centred hint text beneath its peak.
 * ViewDragHelper moves the child, and each move updates offset, which drives both the drawing in
 * dispatchDraw and the listener's onOffsetChanged. OverScrollListener.canOverScroll gates dragging
 * in touch interception, edge capture and drag range. On release, an offset above three quarters
 * of maxOffset fires onOverScrollStart and delays the settle by 400 ms. Otherwise the child
 * settles straight back to the resting position recorded in onSizeChanged.
 */
package com.galnera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.utils.Logger;

/**
 * 垂直过度滚动布局
 * 内部的 Child 只能存在一个 View
 */
public class VerticalOverScrollLayout extends LinearLayout {

    /**
     * Scales each vertical move so the child travels half as far as the finger.
     */
    private static final float DRAG_FACTOR = .5f;
    private static final int DEGREE_LIMIT = 45;
    /**
     * In dp; the child may move up at most this far, which is a little more than
     * DEFAULT_TOP_HEIGHT, the value that caps the curve's height.
     */
    public static final int MAX_OVER_SCROLL = 90;
    /**
     * In dp; converted to maxOffset, the largest peak height of the drawn curve.
     */
    private static final int DEFAULT_TOP_HEIGHT = 84;
    private ViewDragHelper dragHelper;

    /**
     * Control points and end points of the two cubic segments drawn by drawBackground; updatePath
     * recomputes them on every draw.
     */
    private float ctrl1X;
    private float ctrl2X;
    private float ctrl3X;
    private float ctrl4X;
    private float midX;
    private float endX;
    private float ctrl1Y;
    private float ctrl2Y;
    private float ctrl3Y;
    private float ctrl4Y;
    private float midY;
    private float endY;
    private float pathStartX;
    private float pathStartY;

    private Path path = new Path();
    private Paint paint = new Paint();
    private Paint.FontMetrics fontMetrics;
    /**
     * The curve's height cap in pixels; it also sets releaseThreshold.
     */
    private int maxOffset;
    /**
     * How far up the child has moved from rest, in pixels, accumulated from drag deltas; 0 means
     * at rest.
     */
    private float offset;
    private int width;
    private int height;
    private String hintText;
    private float hintTextWidth;
    private float pathOffsetX;
    private float pathOffsetY;
    private float pathCenterX;
    private float pathCenterY;
    private int touchSlop;
    private int visibility;
    private float releaseThreshold;
    /**
     * Set on ACTION_UP when offset passes releaseThreshold, and cleared by finishTouch once the
     * delayed release has run.
     */
    private volatile boolean releasePending;

    private OverScrollListener overScrollListener;
    /**
     * The child's resting left and top, captured in onSizeChanged and used as the settle target.
     */
    private Point childPosition;
    private boolean scrolling;

    public VerticalOverScrollLayout(Context context) {
        this(context, null);
    }

    public VerticalOverScrollLayout(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalOverScrollLayout(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setDither(true);
        paint.setAntiAlias(true);
        // The text size is in raw pixels; the font metrics and the hint width measured here are
        // reused on every draw.
        paint.setTextSize(36);
        fontMetrics = new Paint.FontMetrics();
        paint.getFontMetrics(fontMetrics);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        maxOffset = ConvertUtils.dp2px(DEFAULT_TOP_HEIGHT);
        hintText = context.getString(R.string.join_discuss_just_now);
        hintTextWidth = paint.measureText(hintText);
        // Three quarters of maxOffset: at density 2, maxOffset is 168px and the release threshold
        // is 126px.
        releaseThreshold = (maxOffset * 3) / 4.f;
        childPosition = new Point();
        // Sensitivity is 1.0, and only the bottom edge is tracked for edge drags.
        dragHelper = ViewDragHelper.create(this, 1.f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
    }

    class DragCallback extends ViewDragHelper.Callback {

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            super.onEdgeDragStarted(edgeFlags, pointerId);
            // Edge drags from the bottom capture the child only while the listener allows
            // over-scroll.
            if (overScrollListener != null && overScrollListener.canOverScroll()) {
                dragHelper.captureChildView(getChildAt(0), pointerId);
            }
        }

        /**
         * ViewDragHelper passes a top that already includes dy, so subtracting half of dy undoes
         * half of the move. From top 0 with dy -20, top arrives as -20 and the result is -10.
         */
        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            Log.e("jdoe", "dy : " + dy);
            Log.e("jdoe", "top : " + top);
            // The child can only move up, between -ConvertUtils.dp2px(MAX_OVER_SCROLL) and its resting top of
            // 0.
            return (int) Math.min(Math.max(-ConvertUtils.dp2px(MAX_OVER_SCROLL), top - (dy * DRAG_FACTOR)), 0);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            // Only the first child settles back; settleCapturedViewAt starts the animation that
            // computeScroll then advances.
            if (releasedChild == getChildAt(0)) {
                dragHelper.settleCapturedViewAt(childPosition.x, childPosition.y);
                ViewCompat.postInvalidateOnAnimation(VerticalOverScrollLayout.this);
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // Upward moves have a negative dy, so offset grows, and the settle back subtracts the
            // same amounts until it returns to 0. For example, the child moving from top 0 to -10
            // makes offset 10.
            offset -= dy;
            if (overScrollListener != null) {
                overScrollListener.onOffsetChanged(offset);
            }
            ViewCompat.postInvalidateOnAnimation(VerticalOverScrollLayout.this);
            Logger.logError("jdoe", "onViewPositionChanged");
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // A zero range stops the helper's touch-slop check from treating vertical movement as
            // a drag, so no drag begins while over-scroll is blocked.
            return getChildAt(0) == child && overScrollListener != null && overScrollListener.canOverScroll() ? ConvertUtils.dp2px(MAX_OVER_SCROLL) : 0;
        }

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Any capture attempt is accepted for the first child; the listener check lives in the
            // drag range and in interception instead.
            return child == getChildAt(0);
        }
    }

    private void updatePath() {
        // Local copies of the measured size shadow the fields.
        int width = VerticalOverScrollLayout.this.width;
        int height = VerticalOverScrollLayout.this.height;
        Log.e("jdoe", "mOffset : " + offset);
        // The curve stops rising at maxOffset even though the child can move farther: with
        // maxOffset 168px and offset 180px, the peak is drawn 168px above the bottom.
        float offset = this.offset > maxOffset ? maxOffset : this.offset;
        // Example with width 800, height 1000 and offset 60: the ends are (0,1000) and (800,1000)
        // and the peak is (400,940). The inner controls are (300,940) and (500,940), and the outer
        // controls are (200,980) and (600,980), giving a symmetric bump.
        ctrl1X = (width / 8.f) * 2;
        ctrl1Y = height - offset / 3.f;
        ctrl2X = (width / 8.f) * 3;
        ctrl2Y = height - offset;
        ctrl3X = (width / 8.f) * 5;
        ctrl3Y = height - offset;
        ctrl4X = (width / 8.f) * 6;
        ctrl4Y = height - offset / 3.f;


        midX = width / 2.f;
        midY = height - offset;

        pathStartX = 0;
        pathStartY = height;
        endX = width;
        endY = height;
    }

    private double calcAngle(float x, float y) {
        // Returns the vector's angle from the horizontal in degrees: x 3 and y 4 give acos(0.6),
        // about 53.1. With x and y both 0, the division yields NaN.
        return Math.toDegrees(Math.acos(Math.abs(x) / Math.hypot(x, y)));
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.visibility = visibility;
        // When the view is hidden, a synthetic ACTION_UP at (0,0) is fed to the helper so that an
        // ongoing drag ends instead of staying captured.
        if (visibility != VISIBLE) {
            MotionEvent cancelEvent = MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis() + 100,
                    MotionEvent.ACTION_UP,
                    0,
                    0,
                    0);
            dragHelper.processTouchEvent(cancelEvent);
            cancelEvent.recycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 恢复偏移量
        offset = 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Requires a child to exist; its position at this size becomes the settle target for every
        // release.
        childPosition.x = getChildAt(0).getLeft();
        childPosition.y = getChildAt(0).getTop();
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle animation and requests another frame until the animation
        // reports it is done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void drawBackground(Canvas canvas) {
        updatePath();
        path.reset();
        // The path runs from the bottom-left through the peak to the bottom-right, and close()
        // seals it along the bottom edge so the paint's default fill style fills the bump.
        path.moveTo(pathStartX, pathStartY);
        path.cubicTo(ctrl1X, ctrl1Y, ctrl2X, ctrl2Y, midX, midY);
        path.cubicTo(ctrl3X, ctrl3Y, ctrl4X, ctrl4Y, endX, endY);
        path.close();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.gray_e8e8));
        canvas.drawPath(path, paint);
    }

    private void drawHint(Canvas canvas) {
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_909090));
        // Uses midY from the updatePath call in drawBackground, so drawHint must run after it.
        if (ObjectUtils.isNotEmpty(hintText)) {
            // Places the hint below the curve's peak, one full font height plus ConvertUtils.dp2px(14) past
            // midY.
            float baseline = midY + ConvertUtils.dp2px(14) + (fontMetrics.bottom - fontMetrics.top);
            Log.e("jdoe", "baseline : " + baseline);
            // Centred horizontally, using the hint width measured once in the constructor.
            canvas.drawText(hintText, (width - hintTextWidth) / 2.f, baseline, paint);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the bump and the hint on top of the child.
        super.dispatchDraw(canvas);
        drawBackground(canvas);
        drawHint(canvas);
    }

    private void handleRelease(MotionEvent event) {
        // Holds a lock on this view while deciding how to release; the posted runnable runs later
        // on the UI thread, outside this lock.
        synchronized (this) {
            if (releasePending && overScrollListener != null) {
                overScrollListener.onOverScrollStart();
            }
            if (releasePending) {
                // 对于点击事件的延时操作
                MotionEvent copy = MotionEvent.obtain(event);
                postDelayed(() -> {
                    finishTouch(copy);
                    copy.recycle();
                }, 400);
            } else {
                // Below the threshold the UP reaches the helper at once, which releases the child
                // and settles it back.
                dragHelper.processTouchEvent(event);
            }
        }
    }

    private void finishTouch(MotionEvent event) {
        // Compares the masked action with the static ACTION_UP constant, read through the
        // instance. Any other action is rewritten to ACTION_UP, so the helper always ends the
        // drag.
        if (event.ACTION_UP == event.getActionMasked()) {
            dragHelper.processTouchEvent(event);
        } else {
            event.setAction(MotionEvent.ACTION_UP);
            dragHelper.processTouchEvent(event);
        }
        // Cleared only after the delayed UP has been processed, so the child stays pulled up until
        // then.
        releasePending = false;
    }

    public boolean isAtRest() {
        // Exact float comparison holds because offset only gains and loses whole-pixel deltas, or
        // is set to 0 directly.
        return offset == 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Without a listener, the layout handles touches like a plain LinearLayout.
        if (overScrollListener == null) {
            return super.onInterceptTouchEvent(event);
        }
        boolean canOverScroll = overScrollListener.canOverScroll();
        Log.e("jdoe", "onInterceptTouchEvent : " + canOverScroll);
        if (canOverScroll) {
            // Only while over-scroll is allowed does the helper decide whether to take the
            // gesture; otherwise touches go to the child.
            return dragHelper.shouldInterceptTouchEvent(event);
        }
        return canOverScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (overScrollListener == null) {
            return super.onTouchEvent(event);
        }
        // UP is held back here so that handleRelease can decide whether to delay it.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            dragHelper.processTouchEvent(event);
        }
        boolean canOverScroll = overScrollListener.canOverScroll();
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            // The value returned for DOWN decides whether this view receives the rest of the
            // gesture.
            return canOverScroll;
        }
        // For example, with a threshold of 126px, an offset of 130px delays the release, while
        // 100px settles at once.
        releasePending = offset > releaseThreshold;
        handleRelease(event);
        return true;
    }

    public void resetOffset() {
        // Flattens the curve and redraws it without moving the child or notifying the listener.
        offset = 0;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setOverScrollListener(OverScrollListener overScrollListener) {
        this.overScrollListener = overScrollListener;
    }

    /**
     * canOverScroll gates every drag, onOffsetChanged receives offset on each child move, and
     * onOverScrollStart fires on a release past the threshold.
     */
    public interface OverScrollListener {
        void onOverScrollStart();

        boolean canOverScroll();

        void onOffsetChanged(float offset);

        void onClick();
    }

    /**
     * Provides empty defaults; canOverScroll returns false, so a listener that overrides nothing
     * blocks dragging.
     */
    public static class OverScrollListenerAdapter implements OverScrollListener {

        @Override
        public void onOverScrollStart() {

        }

        @Override
        public boolean canOverScroll() {
            return false;
        }

        @Override
        public void onOffsetChanged(float offset) {

        }

        @Override
        public void onClick() {

        }
    }
}

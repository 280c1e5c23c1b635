// Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart, JitPack only): touch handling of charts with axes: drag to
// pan, pinch to zoom, fling with deceleration, tap/drag to highlight, double tap to zoom in; every gesture is
// reported to the chart's OnChartGestureListener.
package com.github.mikephil.charting.listener;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

@SuppressWarnings("rawtypes")
public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<?>> {
    private Matrix mMatrix;
    private final Matrix mSavedMatrix = new Matrix();
    private final MPPointF mTouchStartPoint = MPPointF.getInstance(0, 0);
    private final MPPointF mTouchPointCenter = MPPointF.getInstance(0, 0);
    private float mSavedXDist = 1f, mSavedYDist = 1f, mSavedDist = 1f;
    private VelocityTracker mVelocityTracker;
    private long mDecelerationLastTime = 0;
    private final MPPointF mDecelerationCurrentPoint = MPPointF.getInstance(0, 0);
    private final MPPointF mDecelerationVelocity = MPPointF.getInstance(0, 0);
    private final float mDragTriggerDist;
    private final float mMinScalePointerDistance;

    public BarLineChartTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart);
        mMatrix = touchMatrix;
        mDragTriggerDist = Utils.convertDpToPixel(dragTriggerDistance);
        mMinScalePointerDistance = Utils.convertDpToPixel(3.5f);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL && mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        // Every event reaches the gesture detector here, while MPAndroidChart feeds it only when
        // no drag or zoom is in progress, so in this stub taps, long presses and flings can fire
        // in the middle of a drag or zoom.
        mGestureDetector.onTouchEvent(event);
        if (!mChart.isDragEnabled() && !mChart.isScaleXEnabled() && !mChart.isScaleYEnabled()) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startAction(event);
                stopDeceleration();
                saveTouchStart(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    mChart.disableScroll();
                    saveTouchStart(event);
                    mSavedXDist = Math.abs(event.getX(0) - event.getX(1));
                    mSavedYDist = Math.abs(event.getY(0) - event.getY(1));
                    mSavedDist = spacing(event);
                    if (mSavedDist > 10f) {
                        // Never picks PINCH_ZOOM, unlike MPAndroidChart, which does when pinch
                        // zoom is enabled on the chart, so here a two-finger gesture always scales
                        // just one axis.
                        if (mChart.isScaleXEnabled() != mChart.isScaleYEnabled()) mTouchMode = mChart.isScaleXEnabled() ? X_ZOOM : Y_ZOOM;
                        else mTouchMode = mSavedXDist > mSavedYDist ? X_ZOOM : Y_ZOOM;
                    }
                    mTouchPointCenter.x = (event.getX(0) + event.getX(1)) / 2f;
                    mTouchPointCenter.y = (event.getY(0) + event.getY(1)) / 2f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == DRAG) {
                    mChart.disableScroll();
                    performDrag(event, event.getX() - mTouchStartPoint.x, event.getY() - mTouchStartPoint.y);
                } else if (mTouchMode == X_ZOOM || mTouchMode == Y_ZOOM || mTouchMode == PINCH_ZOOM) {
                    mChart.disableScroll();
                    if (mChart.isScaleXEnabled() || mChart.isScaleYEnabled()) performZoom(event);
                } else if (mTouchMode == NONE
                        && distance(event.getX(), mTouchStartPoint.x, event.getY(), mTouchStartPoint.y) > mDragTriggerDist) {
                    if (mChart.isDragEnabled() && (!mChart.isFullyZoomedOut() || !mChart.isHighlightPerDragEnabled())) {
                        mLastGesture = ChartGesture.DRAG;
                        mTouchMode = DRAG;
                    } else if (mChart.isHighlightPerDragEnabled()) {
                        mLastGesture = ChartGesture.DRAG;
                        Highlight h = mChart.getHighlightByTouchPoint(event.getX(), event.getY());
                        if (h != null && !h.equalTo(mLastHighlighted)) {
                            mLastHighlighted = h;
                            mChart.highlightValue(h, true);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTouchMode == DRAG && mChart.isDragDecelerationEnabled() && mVelocityTracker != null) {
                    int pointerId = event.getPointerId(0);
                    mVelocityTracker.computeCurrentVelocity(1000, ViewConfiguration.getMaximumFlingVelocity());
                    float vx = mVelocityTracker.getXVelocity(pointerId), vy = mVelocityTracker.getYVelocity(pointerId);
                    if (Math.abs(vx) > ViewConfiguration.getMinimumFlingVelocity() || Math.abs(vy) > ViewConfiguration.getMinimumFlingVelocity()) {
                        stopDeceleration();
                        mDecelerationLastTime = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
                        mDecelerationCurrentPoint.x = event.getX();
                        mDecelerationCurrentPoint.y = event.getY();
                        mDecelerationVelocity.x = vx;
                        mDecelerationVelocity.y = vy;
                        mChart.postInvalidateOnAnimation();
                    }
                }
                if (mTouchMode == X_ZOOM || mTouchMode == Y_ZOOM || mTouchMode == PINCH_ZOOM || mTouchMode == POST_ZOOM) {
                    mChart.calculateOffsets();
                    mChart.postInvalidate();
                }
                mTouchMode = NONE;
                mChart.enableScroll();
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                endAction(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Skips the velocity tracker cleanup that MPAndroidChart does when one of several
                // pointers lifts.
                mTouchMode = POST_ZOOM;
                break;
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = NONE;
                endAction(event);
                break;
            default:
                break;
        }
        mMatrix = mChart.getViewPortHandler().refresh(mMatrix, mChart, true);
        return true;
    }

    private void saveTouchStart(MotionEvent event) {
        mSavedMatrix.set(mMatrix);
        mTouchStartPoint.x = event.getX();
        mTouchStartPoint.y = event.getY();
    }

    private void performDrag(MotionEvent event, float dX, float dY) {
        mLastGesture = ChartGesture.DRAG;
        mMatrix.set(mSavedMatrix);
        if (!mChart.isDragXEnabled()) dX = 0f;
        if (!mChart.isDragYEnabled()) dY = 0f;
        mMatrix.postTranslate(dX, dY);
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartTranslate(event, dX, dY);
    }

    private void performZoom(MotionEvent event) {
        if (event.getPointerCount() < 2) return;
        float totalDist = spacing(event);
        if (totalDist <= mMinScalePointerDistance) return;
        float scaleX = 1f, scaleY = 1f;
        if (mTouchMode == PINCH_ZOOM) {
            float scale = totalDist / mSavedDist;
            scaleX = mChart.isScaleXEnabled() ? scale : 1f;
            scaleY = mChart.isScaleYEnabled() ? scale : 1f;
            mLastGesture = ChartGesture.PINCH_ZOOM;
        } else if (mTouchMode == X_ZOOM && mChart.isScaleXEnabled()) {
            scaleX = Math.abs(event.getX(0) - event.getX(1)) / mSavedXDist;
            mLastGesture = ChartGesture.X_ZOOM;
        } else if (mTouchMode == Y_ZOOM && mChart.isScaleYEnabled()) {
            scaleY = Math.abs(event.getY(0) - event.getY(1)) / mSavedYDist;
            mLastGesture = ChartGesture.Y_ZOOM;
        } else {
            return;
        }
        ViewPortHandler h = mChart.getViewPortHandler();
        mMatrix.set(mSavedMatrix);
        mMatrix.postScale(scaleX, scaleY, mTouchPointCenter.x - h.offsetLeft(), mTouchPointCenter.y - h.contentBottom());
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartScale(event, scaleX, scaleY);
    }

    private static float spacing(MotionEvent event) {
        return distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartDoubleTapped(e);
        if (mChart.isDoubleTapToZoomEnabled() && mChart.getData() != null && mChart.getData().getEntryCount() > 0) {
            float scaleX = mChart.isScaleXEnabled() ? 1.4f : 1f, scaleY = mChart.isScaleYEnabled() ? 1.4f : 1f;
            // Zooms about the raw touch point, whereas MPAndroidChart zooms about that point
            // shifted by the content offsets (left, and bottom, or top when the axis is inverted),
            // as performZoom does with the pinch centre.
            mChart.zoom(scaleX, scaleY, e.getX(), e.getY());
            if (l != null) l.onChartScale(e, scaleX, scaleY);
        }
        return super.onDoubleTap(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartLongPressed(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartSingleTapped(e);
        // Highlights on every tap here, while MPAndroidChart first returns false without
        // highlighting when highlight per tap is disabled on the chart.
        performHighlight(mChart.getHighlightByTouchPoint(e.getX(), e.getY()));
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartFling(e1, e2, velocityX, velocityY);
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    public void stopDeceleration() {
        mDecelerationVelocity.x = 0f;
        mDecelerationVelocity.y = 0f;
    }

    /** One step of a fling: pans by velocity x elapsed time, then slows the velocity by the chart's friction. */
    public void computeScroll() {
        if (mDecelerationVelocity.x == 0f && mDecelerationVelocity.y == 0f) return;
        long now = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        float friction = mChart.getDragDecelerationFrictionCoef();
        mDecelerationVelocity.x *= friction;
        mDecelerationVelocity.y *= friction;
        float seconds = (now - mDecelerationLastTime) / 1000f;
        float dX = mChart.isDragXEnabled() ? mDecelerationVelocity.x * seconds : 0f;
        float dY = mChart.isDragYEnabled() ? mDecelerationVelocity.y * seconds : 0f;
        mDecelerationCurrentPoint.x += dX;
        mDecelerationCurrentPoint.y += dY;
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, mDecelerationCurrentPoint.x, mDecelerationCurrentPoint.y, 0);
        // Moves the current touch matrix by this step's delta and reports that delta to
        // onChartTranslate, whereas MPAndroidChart calls performDrag with the distance from the
        // touch start applied to the saved matrix, so its listener gets a running total instead.
        if (mMatrix != mChart.getViewPortHandler().getMatrixTouch()) mMatrix.set(mChart.getViewPortHandler().getMatrixTouch());
        mMatrix.postTranslate(dX, dY);
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartTranslate(event, dX, dY);
        event.recycle();
        mMatrix = mChart.getViewPortHandler().refresh(mMatrix, mChart, false);
        mDecelerationLastTime = now;
        if (Math.abs(mDecelerationVelocity.x) >= 0.01 || Math.abs(mDecelerationVelocity.y) >= 0.01) {
            mChart.postInvalidateOnAnimation();
        } else {
            mChart.calculateOffsets();
            mChart.postInvalidate();
            stopDeceleration();
        }
    }
}

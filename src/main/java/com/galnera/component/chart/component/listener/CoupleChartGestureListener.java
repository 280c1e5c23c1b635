/*
 * Keeps linked charts moving with a primary chart by copying the primary chart's touch matrix into
 * each linked chart on each of the eight gesture callbacks, then usually calling a matching empty
 * hook that subclasses can override. When a gesture ends and edge checking is on, it compares the
 * primary chart's visible x range with its data bounds and reports a left or right edge through
 * EdgeCallback. A one-shot skip flag suppresses that check for the next gesture end only.
 * Translation also reports, through onEdgeStateChanged, whether the view sits at the left edge.
 */
package com.galnera.component.chart.component.listener;

import android.graphics.Matrix;
import android.util.Log;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * 联动图表手势监听器
 * 用于保持主图和指标图的缩放、平移同步
 */
public class CoupleChartGestureListener implements OnChartGestureListener {

    // region Callback Interface
    public interface EdgeCallback {
        /**
         * Receives the visible x value at the reached edge; leftEdge is true for the minimum side
         * and false for the maximum side.
         */
        void onEdgeReached(float edgeX, boolean leftEdge);
    }
    // endregion

    // region Constants
    private static final String TAG = "CoupleChartGestureListe";
    // endregion

    // region Fields
    private BarLineChartBase primaryChart;              // 主图表
    /**
     * These charts receive the primary chart's touch matrix; with no varargs given this is an
     * empty array and syncing does nothing.
     */
    private Chart[] linkedCharts;                        // 联动的其他图表
    /**
     * When false, gesture ends never reach the edge callback, though syncing and hooks still run.
     */
    private boolean edgeCheckEnabled;                     // 是否开启边缘检测
    private EdgeCallback edgeCallback;
    /**
     * One-shot flag: the next gesture end clears it and skips edge detection instead of checking.
     */
    private boolean skipNextEnd;
    /**
     * Set true only when a gesture ends away from both edges; reset to false at each gesture start
     * or edge hit.
     */
    private boolean notAtEdge;
    // endregion

    public CoupleChartGestureListener(EdgeCallback callback, BarLineChartBase primaryChart, Chart... linkedCharts) {
        this.edgeCallback = callback;
        this.primaryChart = primaryChart;
        this.linkedCharts = linkedCharts;
        // This constructor turns edge checking on by default.
        this.edgeCheckEnabled = true;
    }

    public CoupleChartGestureListener(EdgeCallback callback, BarLineChartBase primaryChart,
                                      boolean edgeCheckEnabled, Chart... linkedCharts) {
        this.edgeCallback = callback;
        this.primaryChart = primaryChart;
        this.linkedCharts = linkedCharts;
        this.edgeCheckEnabled = edgeCheckEnabled;
    }

    // region Methods
    public void setSkipNextEnd(boolean skip) {
        this.skipNextEnd = skip;
    }

    /**
     * Called on every translate: false while the lowest visible x is at or past the left bound,
     * true otherwise.
     */
    public void onEdgeStateChanged(boolean awayFromEdge) {
        // Override for custom behavior
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        notAtEdge = false;
        // Linked charts are aligned before the hook runs, so overriding code sees them in step.
        syncMatrices();
        afterGestureStart(me, lastPerformedGesture);
        Log.d(TAG, "onChartGestureStart: ");
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // A skipped end still syncs and calls afterGestureEnd below; only edge detection is
        // bypassed.
        if (skipNextEnd) {
            skipNextEnd = false;
        } else if (edgeCheckEnabled) {
            float lowestX = primaryChart.getLowestVisibleX();
            float highestX = primaryChart.getHighestVisibleX();

            // The left test compares absolute values: with an x minimum of -0.5 and a lowest
            // visible x of -0.3, 0.3 <= 0.5 counts as the left edge. It is checked first, so it
            // wins if both edges would match.
            if (Math.abs(lowestX) <= Math.abs(primaryChart.getXChartMin())) {
                notAtEdge = false;
                if (edgeCallback != null) {
                    edgeCallback.onEdgeReached(lowestX, true);
                    Log.d(TAG, "onChartGestureEnd: ");
                }
            } else if (highestX == primaryChart.getXChartMax()) {
                // The right edge needs the highest visible x to equal the x maximum exactly as
                // floats; any smaller value reads as not at the edge.
                notAtEdge = false;
                if (edgeCallback != null) {
                    edgeCallback.onEdgeReached(highestX, false);
                }
            } else {
                notAtEdge = true;
            }
        }
        Log.d(TAG, "onChartGestureEnd: ");
        // Syncing after the edge check lets linked charts take the matrix the gesture finished
        // with.
        syncMatrices();
        afterGestureEnd(me, lastPerformedGesture);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        syncMatrices();
        afterLongPress(me);
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        Log.d(TAG, "onChartDoubleTapped: ");
        syncMatrices();
        afterDoubleTap(me);
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        Log.d(TAG, "onChartSingleTapped: ");
        syncMatrices();
        afterSingleTap(me);
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        Log.d(TAG, "onChartFling: ");
        syncMatrices();
        afterFling(me2, velocityX, velocityY);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        syncMatrices();
        afterScale(me, scaleX, scaleY);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        syncMatrices();
        // Same left-edge test as at gesture end. At the edge afterTranslate is not called, so
        // subclasses get no translate hook while pinned to the left.
        if (Math.abs(primaryChart.getLowestVisibleX()) <= Math.abs(primaryChart.getXChartMin())) {
            onEdgeStateChanged(false);
        } else {
            afterTranslate(me, dX, dY);
            onEdgeStateChanged(true);
            Log.d(TAG, "onChartTranslate: ");
        }
    }
    // endregion

    // region Hooks and Helpers
    public void afterGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture gesture) {
        // Override for custom behavior
    }

    public void afterGestureStart(MotionEvent me, ChartTouchListener.ChartGesture gesture) {
        // Override for custom behavior
    }

    public void afterLongPress(MotionEvent me) {
        // Override for custom behavior
    }

    public void afterDoubleTap(MotionEvent me) {
        // Override for custom behavior
    }

    public void afterSingleTap(MotionEvent me) {
        // Override for custom behavior
    }

    public void afterFling(MotionEvent me, float velocityX, float velocityY) {
        // Override for custom behavior
    }

    public void afterScale(MotionEvent me, float scaleX, float scaleY) {
        // Override for custom behavior
    }

    public void afterTranslate(MotionEvent me, float dX, float dY) {
        // Override for custom behavior
    }

    /**
     * Overwrites all nine values of each linked chart's touch matrix with the primary's, so scale,
     * skew, translation and perspective all follow the primary. Reading the target first leaves
     * none of its own values in place.
     */
    private void syncMatrices() {
        float[] sourceMatrix = new float[9];
        float[] targetMatrix = new float[9];

        // Get primary chart's touch matrix
        primaryChart.getViewPortHandler().getMatrixTouch().getValues(sourceMatrix);
        for (final Chart linkedChart : linkedCharts) {
            Matrix touchMatrix = linkedChart.getViewPortHandler().getMatrixTouch();
            touchMatrix.getValues(targetMatrix);
            targetMatrix[Matrix.MSCALE_X] = sourceMatrix[Matrix.MSCALE_X];
            targetMatrix[Matrix.MSKEW_X] = sourceMatrix[Matrix.MSKEW_X];
            targetMatrix[Matrix.MTRANS_X] = sourceMatrix[Matrix.MTRANS_X];
            targetMatrix[Matrix.MSKEW_Y] = sourceMatrix[Matrix.MSKEW_Y];
            targetMatrix[Matrix.MSCALE_Y] = sourceMatrix[Matrix.MSCALE_Y];
            targetMatrix[Matrix.MTRANS_Y] = sourceMatrix[Matrix.MTRANS_Y];
            targetMatrix[Matrix.MPERSP_0] = sourceMatrix[Matrix.MPERSP_0];
            targetMatrix[Matrix.MPERSP_1] = sourceMatrix[Matrix.MPERSP_1];
            targetMatrix[Matrix.MPERSP_2] = sourceMatrix[Matrix.MPERSP_2];
            touchMatrix.setValues(targetMatrix);
            // Passing true applies the matrix through the linked chart's view port handler and
            // asks that chart to redraw.
            linkedChart.getViewPortHandler().refresh(touchMatrix, linkedChart, true);
        }
    }
    // endregion

}

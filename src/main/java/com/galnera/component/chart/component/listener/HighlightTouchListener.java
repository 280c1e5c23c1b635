/*
 * Turns a long press on a bar-line chart into a highlight that follows the finger. A
 * GestureDetector flags the long press and highlights the touched point, later move events keep
 * re-highlighting, and lifting or cancelling clears the highlight. Scrolling is turned off while a
 * point is highlighted and back on at the end, and TouchCallback hears each start and the end.
 */
package com.galnera.component.chart.component.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Touch listener for chart highlight interaction
 * Handles long press to highlight the touched value
 */
public class HighlightTouchListener implements View.OnTouchListener {

    private BarLineChartBase chart;                     // Chart instance
    private GestureDetector gestureDetector;            // Gesture recognizer
    /**
     * True from a detected long press until the next up or cancel event.
     */
    private boolean longPressed = false;                // Long press state
    private TouchCallback callback;                     // Touch callback

    public HighlightTouchListener(BarLineChartBase chart, TouchCallback callback) {
        this.chart = chart;
        this.callback = callback;
        gestureDetector = new GestureDetector(this.chart.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                longPressed = true;

                if (callback != null) {
                    callback.onLongPressStart();
                }

                // The highlight and the scroll lock apply only when the touch point maps to a
                // value.
                Highlight highlight = chart.getHighlightByTouchPoint(e.getX(), e.getY());
                if (highlight != null) {
                    highlight.setDraw(e.getX(), e.getY());
                    chart.highlightValue(highlight, true);
                    chart.disableScroll();
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector must see every event, moves included, to time the long press.
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            longPressed = false;
            // Up and cancel always clear the highlight, report the end and restore scrolling, even
            // if no long press happened.
            chart.highlightValue(null, true);

            if (callback != null) {
                callback.onLongPressEnd();
            }
            chart.enableScroll();
        }
        if (longPressed && event.getAction() == MotionEvent.ACTION_MOVE) {
            if (callback != null) {
                // Start is reported again on every move, not once per press.
                callback.onLongPressStart();
            }

            Highlight highlight = chart.getHighlightByTouchPoint(event.getX(), event.getY());
            if (highlight != null) {
                highlight.setDraw(event.getX(), event.getY());
                chart.highlightValue(highlight, true);
                chart.disableScroll();
            }
            // Consuming moves during a long press keeps the chart from panning; all other events
            // return false so the chart still handles them.
            return true;
        }
        return false;
    }


    public interface TouchCallback {
        void onLongPressStart();
        void onLongPressEnd();
    }

}

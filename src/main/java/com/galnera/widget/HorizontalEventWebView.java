/*
 * Lets a web view inside a RecyclerView keep sideways drags while handing vertical ones back. Each
 * down stops the nearest RecyclerView ancestor from intercepting. Each move measures the step from
 * the previous raw position and keeps the block only while that step is less than 60 degrees from
 * horizontal. Events always continue to BaseWebView.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.widget.webview.BaseWebView;

public class HorizontalEventWebView extends BaseWebView {
    private static final int SWIPE_THRESHOLD = 60;//角度60°

    private float lastRawX = 0;

    private float lastRawY = 0;

    public HorizontalEventWebView(Context context) {
        this(context, null);
    }

    public HorizontalEventWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalEventWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 0 degrees for a sideways step and 90 for a vertical one. dx=10, dy=10 gives 45, which keeps
     * the ancestor out. A zero step gives NaN, which releases it.
     */
    private double calculateAngle(float offsetX, float offsetY) {
        return Math.toDegrees(Math.acos(Math.abs(offsetX) / Math.hypot(offsetX, offsetY)));
    }

    /**
     * Only the first RecyclerView up the chain is told; with none, nothing happens.
     */
    private void requestDisallowParent(boolean disallow) {
        ViewParent parent = getParent();
        while (null != parent) {
            if (parent instanceof RecyclerView) {
                ((RecyclerView) parent).requestDisallowInterceptTouchEvent(disallow);
                return;
            }
            parent = parent.getParent();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The action is not masked, so secondary pointer events fall to default and change
        // nothing.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                requestDisallowParent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                final float currentX = ev.getRawX();
                final float currentY = ev.getRawY();
                final float offsetX = currentX - lastRawX;
                final float offsetY = currentY - lastRawY;
                final double angle = calculateAngle(offsetX, offsetY);
                // The last point moves on every step, so the angle reflects only the latest
                // motion.
                lastRawX = currentX;
                lastRawY = currentY;
                requestDisallowParent(angle < SWIPE_THRESHOLD);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

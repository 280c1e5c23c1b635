/*
 * Reports vertical touch drags on a web view to a nested-scrolling parent before the web view
 * handles the same event itself. onTouchEvent keeps the last finger Y in lastY and offers each
 * move's delta to the parent first. It then reports how much of the rest this view can take and
 * passes the remainder back to the parent. The NestedScrollingChild2 overrides forward to one
 * NestedScrollingChildHelper. A down event starts the nested scroll, and pointer down, up or
 * cancel stops it.
 */
package com.galnera.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;

import androidx.annotation.Nullable;

import com.galnera.widget.base.DnWebView;

/**
 * A {@link android.webkit.WebView} that support nested scrolling.
 */
public class NestedWebView extends DnWebView implements NestedScrollingChild2 {
    /**
     * Y of the previous touch event, corrected by any vertical offset the parent applied, so the
     * next delta does not include the view's own movement on screen.
     */
    private int lastY;
    /**
     * Out-parameter reused on every move; index 1 receives how far the view moved in its window
     * during a pre-scroll or scroll dispatch.
     */
    private final int[] scrollOffset = new int[2];
    /**
     * Out-parameter reused on every move; index 1 receives the vertical distance the parent
     * consumed in the pre-scroll.
     */
    private final int[] scrollConsumed = new int[2];
    private final NestedScrollingChildHelper childHelper;

    public NestedWebView(Context context) {
        this(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return childHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        childHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return childHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
                                        int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow,
                                        int type) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed,
                                           @Nullable int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean onTouchEvent(@Nullable MotionEvent event) {
        if (event == null) {
            return false;
        }

        // A copy whose location is shifted by the parent's offsets; it is recycled before
        // returning, and super receives the original event.
        MotionEvent trackedEvent = MotionEvent.obtain(event);
        final int y = (int) event.getY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE: {
                // Positive when the finger moves up, which scrolls the content down.
                int deltaY = lastY - y;
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                }

                // Taking off the window offset keeps the next delta relative to the finger, not to
                // where the parent moved this view.
                lastY = y - scrollOffset[1];

                final int oldScrollY = getScrollY();
                // Scroll cannot go above 0. Example: scrollY 10 and deltaY -30 give newScrollY 0,
                // so dyConsumed is -10 and -20 is reported as unconsumed for the parent.
                final int newScrollY = Math.max(0, oldScrollY + deltaY);
                final int dyConsumed = newScrollY - oldScrollY;
                final int dyUnconsumed = deltaY - dyConsumed;

                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastY -= scrollOffset[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                }

                break;
            }
            // A second finger ends the nested scroll so single-finger delta tracking does not
            // continue with mixed pointers.
            case MotionEvent.ACTION_POINTER_DOWN:
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                break;
        }
        trackedEvent.recycle();
        return super.onTouchEvent(event);
    }
}

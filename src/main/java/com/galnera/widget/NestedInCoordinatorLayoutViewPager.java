/*
 * A ViewPager that decides on each touch move whether its parent may intercept the gesture. On
 * ACTION_DOWN it claims the gesture. During the drag it keeps the parent blocked while the motion
 * is mostly horizontal and the pager still has a page in that direction, and releases the parent
 * at either end. Every dispatch and intercept is logged through DebugLog.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.utils.DebugLog;
import com.galnera.widget.base.DnViewPager;

public class NestedInCoordinatorLayoutViewPager extends DnViewPager {
    /**
     * downX and downY hold the previous event's coordinates and are overwritten after every event,
     * so each delta is measured per event, not from the first touch.
     */
    private float downX;

    private float downY;

    private int touchSlop;

    /**
     * Becomes true once any move qualifies as a pager scroll, and is reset on each ACTION_DOWN. It
     * keeps the parent blocked through later moves that are not mostly horizontal.
     */
    private boolean pagerDragging;

    public NestedInCoordinatorLayoutViewPager(Context context) {
        this(context, null);
    }

    public NestedInCoordinatorLayoutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private boolean hasMultipleChildrenInRecyclerView() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) parent;
                return recyclerView.getChildCount() > 1;
            }
            parent = parent.getParent();
        }
        return false;
    }

    /**
     * Does nothing while the pager has no parent.
     */
    private void requestParentDisallowIntercept(boolean disallowIntercept) {
        if (getParent() == null) {
            return;
        }
        getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DebugLog.logInfo("devuser", "dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        DebugLog.logInfo("devuser", "onInterceptTouchEvent");
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no adapter, only the coordinates are tracked, and the parent is never asked to hold
        // off.
        if (getAdapter() == null) {
            this.downX = ev.getX();
            this.downY = ev.getY();
            return super.onTouchEvent(ev);
        }
        // Returns true without calling super, so this view receives the rest of the gesture, and
        // the parent is blocked until the first move is judged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = ev.getX();
            this.downY = ev.getY();
            requestParentDisallowIntercept(true);
            this.pagerDragging = false;
            DebugLog.logInfo("devuser", "go");
            return true;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float moveX = ev.getX();
            float moveY = ev.getY();
            float left = moveX - this.downX;
            float top = moveY - this.downY;
            // The comparison is strict, so a move with zero dx is never horizontal. Example: dx=10
            // and dy=4 on item 0 give scrollHorizontal true but scrollToLeft false, because there
            // is no earlier page. isScrolling is false and pagerDragging does not apply, so the
            // parent is released.
            boolean scrollHorizontal = Math.abs(left) > Math.abs(top);
            boolean scrollToLeft = scrollHorizontal && left > 0.f && getCurrentItem() != 0;
            // A positive dx moves toward the previous page and a negative dx toward the next one.
            // With a single page, both edge checks fail, so the pager never holds the gesture on a
            // move.
            boolean scrollToRight = scrollHorizontal && left < 0.f && getCurrentItem() != getAdapter().getCount() - 1;
            DebugLog.logInfo("devuser", "scrollToLeft : " + scrollToLeft);
            DebugLog.logInfo("devuser", "scrollToRight : " + scrollToRight);
            DebugLog.logInfo("devuser", "mTouchSlop : " + touchSlop);
            DebugLog.logInfo("devuser", "notHandle : " + scrollHorizontal);
            DebugLog.logInfo("devuser", "getCurrentItem : " + getCurrentItem());
            DebugLog.logInfo("devuser", "getAdapter().getCount() - 1 : " + (getAdapter().getCount() - 1));
            DebugLog.logInfo("devuser", "dx : " + left);
            DebugLog.logInfo("devuser", "dy : " + top);
            boolean isScrolling = scrollToLeft || scrollToRight;
            DebugLog.logInfo("devuser", "result : " + isScrolling);
            if (isScrolling) {
                this.pagerDragging = true;
            }
            // Re-evaluated on every move. Once the pager cannot scroll further in the drag
            // direction, the parent may take the gesture; a move that is not mostly horizontal
            // keeps a pager drag that has already started.
            requestParentDisallowIntercept(isScrolling || (this.pagerDragging && !scrollHorizontal));
        }
        // This is stored for the next event's delta and also runs for ACTION_UP and other actions.
        this.downX = ev.getX();
        this.downY = ev.getY();
        return super.onTouchEvent(ev);
    }
}

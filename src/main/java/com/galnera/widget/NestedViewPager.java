/*
 * A ViewPager that, inside a RecyclerView with several children, decides once per gesture whether
 * its parent may intercept. ACTION_DOWN blocks the parent and marks a decision as pending. The
 * first move then either keeps the parent blocked, if the pager can scroll in that direction, or
 * releases it. ACTION_UP or ACTION_CANCEL releases the parent. Without such a RecyclerView
 * ancestor, the parent is blocked on every event.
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

public class NestedViewPager extends DnViewPager {
    private float downX;

    private float downY;

    private int touchSlop;

    /**
     * True from ACTION_DOWN until the first move or the end of the gesture, so that only one move
     * per gesture decides interception.
     */
    private boolean parentDisallowPending;

    public NestedViewPager(Context context) {
        this(context, null);
    }

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Walks up to the nearest RecyclerView ancestor only and checks its current child count. If
     * there is no RecyclerView ancestor, it returns false.
     */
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
        DebugLog.logInfo("devuser", "to");
        // This branch runs for every action, including ACTION_UP, so in this case the pager never
        // releases its parent.
        if (!hasMultipleChildrenInRecyclerView()) {
            this.downX = ev.getX();
            this.downY = ev.getY();
            requestParentDisallowIntercept(true);
            return super.onTouchEvent(ev);
        }
        // With no adapter, the parent request is left unchanged and only the coordinates are
        // tracked.
        if (getAdapter() == null) {
            this.downX = ev.getX();
            this.downY = ev.getY();
            return super.onTouchEvent(ev);
        }
        // Returns true without calling super, so later events of the gesture come to this view,
        // and the decision is left to the first move.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = ev.getX();
            this.downY = ev.getY();
            requestParentDisallowIntercept(true);
            parentDisallowPending = true;
            DebugLog.logInfo("devuser", "go");
            return true;
        }
        // This does not return: it falls through to the shared coordinate update and to
        // super.onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            this.downX = ev.getX();
            this.downY = ev.getY();
            requestParentDisallowIntercept(false);
            parentDisallowPending = false;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float moveX = ev.getX();
            float moveY = ev.getY();
            float left = moveX - this.downX;
            float top = moveY - this.downY;
            // dx is measured from the previous event. A move with zero dx and zero dy counts as
            // horizontal in both directions. Example: item 1 of 3 with dx=0 and dy=5 gives false,
            // so the parent is released.
            boolean scrollHorizontal = Math.abs(left) > Math.abs(top) || (left == 0 && top == 0);
            // Example: item 0 of 3 with dx=-8 and dy=2 gives scrollHorizontal true, scrollToLeft
            // false and scrollToRight true (0 is not 2), so the parent stays blocked.
            boolean scrollToLeft = scrollHorizontal && left >= 0.f && getCurrentItem() != 0;
            boolean scrollToRight = scrollHorizontal && left <= 0.f && getCurrentItem() != getAdapter().getCount() - 1;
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
            // Only the first move after ACTION_DOWN applies its result. A gesture that starts
            // mostly vertical therefore stays with the parent even if it turns horizontal later.
            if (parentDisallowPending) {
                parentDisallowPending = false;
                requestParentDisallowIntercept(isScrolling);
            }
        }
        this.downX = ev.getX();
        this.downY = ev.getY();
        return super.onTouchEvent(ev);
    }
}

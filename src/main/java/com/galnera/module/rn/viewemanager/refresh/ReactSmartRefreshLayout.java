/*
 * Extends the refresh layout for React Native so that horizontal drags are left to child views.
 * Each gesture's start x is recorded on ACTION_DOWN. Once horizontal movement passes the touch
 * slop, interception is refused for the rest of the gesture.
 */
package com.galnera.module.rn.viewemanager.refresh;

import android.content.Context;
import android.view.MotionEvent;

import com.facebook.react.uimanager.events.NativeGestureUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReactSmartRefreshLayout extends SmartRefreshLayout {

    private float startX = 0;
    /**
     * Set on the first move past the slop and cleared only on ACTION_DOWN.
     */
    private boolean mDragLocked = false;

    public ReactSmartRefreshLayout(Context context) {
        super(context);
    }

    // Once a horizontal drag passes the threshold, interception stays off until the next ACTION_DOWN.
    private boolean shouldInterceptTouch(MotionEvent event) {
        // Actions other than down and move, such as up or cancel, keep the default of allowing
        // interception.
        boolean result = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                mDragLocked = false;
                result = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts: if mTouchSlop were 16, a down at x=100 then a
                // move to x=120 gives 20 > 16, so the drag locks.
                float offsetX = Math.abs(event.getX() - startX);
                if (mDragLocked || offsetX > mTouchSlop) {
                    mDragLocked = true;
                    result = false;
                }
                break;
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean shouldIntercept = shouldInterceptTouch(ev);
        if (shouldIntercept) {
            boolean isIntercept = super.onInterceptTouchEvent(ev);
            if (isIntercept) {
                // Telling React Native a native gesture began lets the JS side stop handling this
                // touch.
                NativeGestureUtil.notifyNativeGestureStarted(this, ev);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Passes changed as true so the parent layout runs its full layout path on every pass.
        super.onLayout(true, l, t, r, b);
    }
}

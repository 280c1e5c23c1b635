/*
 * Routes a View's touch events through a GestureDetectorCompat whose listener forwards each
 * gesture callback to a listener supplied by the caller. getInstance returns a new helper on each
 * call, and bindGestureListener wires the detector, its double-tap callbacks and the view's touch
 * listener. The delegate's return values are discarded: each forwarding method returns the base
 * class result instead.
 */
package com.galnera.utils;

import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

/**
 * 手势帮助类，将 View 的触摸事件交给 GestureDetector.SimpleOnGestureListener 处理
 */
public class GestureHelper {

    /**
     * Not a singleton: each call creates a new instance, and the instance keeps no state.
     */
    public static GestureHelper getInstance() {
        return new GestureHelper();
    }

    private GestureHelper() {
    }

    /**
     * setOnTouchListener replaces any touch listener the view already had.
     */
    public void bindGestureListener(View view, GestureDetector.SimpleOnGestureListener listener) {
        final DelegatingGestureListener delegatingGestureListener = new DelegatingGestureListener(listener);
        final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(view.getContext(), delegatingGestureListener);
        // The same forwarder also receives the double-tap, double-tap-event and confirmed
        // single-tap callbacks.
        gestureDetector.setOnDoubleTapListener(delegatingGestureListener);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning false lets the view run its own onTouchEvent. The detector only
                // receives the rest of a gesture after the down event if the view itself consumes
                // that down event, as a clickable view does.
                return false;
            }
        });
    }

    // 将手势回调转发给外部传入的监听器
    static class DelegatingGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * May be null; each callback checks it before forwarding.
         */
        GestureDetector.SimpleOnGestureListener delegate;

        DelegatingGestureListener(GestureDetector.SimpleOnGestureListener listener) {
            delegate = listener;
        }

        @Override
        public boolean onContextClick(MotionEvent e) {
            // onContextClick exists on the listener only from API 23, so on older devices it is
            // not forwarded.
            if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                delegate.onContextClick(e);
            }
            // The base SimpleOnGestureListener returns false, so this and the other boolean
            // callbacks report false whatever the delegate returns.
            return super.onContextClick(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (delegate != null) {
                delegate.onDoubleTap(e);
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            if (delegate != null) {
                delegate.onDoubleTapEvent(e);
            }
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            if (delegate != null) {
                delegate.onDown(e);
            }
            // The base onDown returns false. The detector's result is ignored by the touch
            // listener anyway.
            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (delegate != null) {
                delegate.onFling(e1, e2, velocityX, velocityY);
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (delegate != null) {
                delegate.onLongPress(e);
            }
            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (delegate != null) {
                delegate.onScroll(e1, e2, distanceX, distanceY);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            if (delegate != null) {
                delegate.onShowPress(e);
            }
            super.onShowPress(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (delegate != null) {
                delegate.onSingleTapConfirmed(e);
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (delegate != null) {
                delegate.onSingleTapUp(e);
            }
            return super.onSingleTapUp(e);
        }
    }

}

package com.galnera.widget.drawer;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * ViewDragHelper of the drawer: a drag that starts at a tracked edge reaches the callback as
 * onViewDragStateChanged(edge, pointerId), which hands the menu view over with setDragState.
 */
public class DragHelper {

    public abstract static class DragCallback extends ViewDragHelper.Callback {

        /** A drag started at the given edge with the given pointer. */
        public void onViewDragStateChanged(int edgeFlags, int pointerId) {
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            onViewDragStateChanged(edgeFlags, pointerId);
        }
    }

    private final ViewDragHelper helper;

    private DragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    public static DragHelper create(ViewGroup parent, float sensitivity, DragCallback callback) {
        return new DragHelper(ViewDragHelper.create(parent, sensitivity, callback));
    }

    /** Lets the pointer drag the view (the menu), whatever tryCaptureView says. */
    public void setDragState(View view, int pointerId) {
        if (view != null) {
            helper.captureChildView(view, pointerId);
        }
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        helper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEdgeSize(int size) {
        helper.setEdgeSize(size);
    }

    public boolean continueSettling(boolean deferCallbacks) {
        return helper.continueSettling(deferCallbacks);
    }

    public boolean smoothSlideViewTo(View child, int finalLeft, int finalTop) {
        return helper.smoothSlideViewTo(child, finalLeft, finalTop);
    }

    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        return helper.shouldInterceptTouchEvent(ev);
    }

    public void processTouchEvent(MotionEvent ev) {
        helper.processTouchEvent(ev);
    }
}

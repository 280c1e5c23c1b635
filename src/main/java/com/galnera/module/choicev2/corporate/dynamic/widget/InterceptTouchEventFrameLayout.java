/*
 * While intercept is set, the layout takes every touch event away from its children and consumes
 * it itself. When it is cleared, both touch methods fall back to plain FrameLayout behaviour. The
 * switch is flipped from outside with setIntercept.
 */
package com.galnera.module.choicev2.corporate.dynamic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * FrameLayout that, while intercepting, keeps every touch from its children (and swallows it).
 */
public class InterceptTouchEventFrameLayout extends FrameLayout {

    private boolean intercept;

    public InterceptTouchEventFrameLayout(@NonNull Context context) {
        super(context);
    }

    public InterceptTouchEventFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true here sends the gesture to this view's onTouchEvent instead of to the
        // children.
        return intercept || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming the event keeps it from falling through to the parent while intercepting.
        return intercept || super.onTouchEvent(event);
    }
}

/*
 * A web view that negotiates touch ownership with its parent. On down it claims the gesture;
 * during moves it hands it back for vertical drags and for horizontal drags that started in the
 * leftmost tenth, and keeps horizontal drags that started elsewhere. A direction counts only once
 * movement exceeds the system touch slop. Every event is still passed on to the web view's own
 * handling.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.galnera.widget.base.DnWebView;

public class DispatchTouchEventWebView extends DnWebView {

    private float downX, downY;
    private int touchSlop;

    public DispatchTouchEventWebView(Context context) {
        super(context);
        initTouchSlop();
    }

    public DispatchTouchEventWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public DispatchTouchEventWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
    }

    private void initTouchSlop() {
        ViewConfiguration config = ViewConfiguration.get(getContext());
        // Scaled touch slop in pixels: the distance a finger may drift before a move counts as a
        // drag.
        touchSlop = config.getScaledTouchSlop();
    }

    /**
     * 捕获父类 setOverScrollMode 可能抛出的异常
     */
    @Override
    public void setOverScrollMode(int mode) {
        try {
            // Throwable is caught, so errors as well as exceptions from the parent implementation
            // are printed instead of propagating.
            super.setOverScrollMode(mode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float currX = ev.getX();
        float currY = ev.getY();
        // Distances are measured from the last down point. On ACTION_DOWN itself they use the
        // previous gesture's point and go unused.
        float dx = Math.abs(currX - downX);
        float dy = Math.abs(currY - downY);
        // getAction keeps the pointer-index bits, so secondary pointer down and up events match no
        // case here and only reach the web view.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //告诉父容器不要拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = currX;
                downY = currY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with slop 8 and width 1080, a drag that starts at x=100 (at most 108)
                // and moves 20 right and 5 down returns the gesture to the parent. The same drag
                // starting at x=500 stays with the web view.
                if (dx > touchSlop && dx > dy) {
                    if (downX <= getWidth() / 10) {     //按下点位于webview左侧十分之一区域
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else if (dy > touchSlop && dy > dx) {
                    // Mostly vertical drags past the slop always let the parent intercept,
                    // wherever they started.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);

    }
}

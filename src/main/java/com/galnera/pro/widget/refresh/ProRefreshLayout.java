package com.galnera.pro.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.galnera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.product.RefreshState;

/**
 * SmartRefreshLayout with app defaults applied on construction. Touch dispatch can be diverted to
 * a listener.
 */
public class ProRefreshLayout extends SmartRefreshLayout {

    public static final int DEFAULT_DURATION = 300;
    public static final float DEFAULT_MAX_DRAG_RATE = 1.0f;

    public interface DispatchTouchListener {
        boolean dispatchTouchEvent(MotionEvent event);
    }

    private DispatchTouchListener dispatchTouchListener;
    private boolean interceptEvent;

    public ProRefreshLayout(Context context) {
        this(context, null);
    }

    public ProRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so these values override anything set through XML attributes.
        initDefaults();
    }

    private void initDefaults() {
        z(R.color.colorPrimary, android.R.color.white);
        n0(DEFAULT_MAX_DRAG_RATE);
        X(DEFAULT_DURATION);
        setReboundInterpolator(new DecelerateInterpolator());
        I(60.0f);
        l(60.0f);
        b0(2.4f);
        V(2.0f);
        w(1.0f);
        j(1.0f);
        f0(true);
        M(false);
        D(true);
        y(false);
        O(false);
        Q(false);
        F(true);
        C(true);
        k(true);
        c(true);
        N(false);
        m(false);
        L(true);
        e(false);
        m0(false);
    }

    public boolean isRefreshing() {
        return getState() == RefreshState.Refreshing;
    }

    @Override
    public boolean d0() {
        // Reuses the constants from initDefaults, so changing them changes both the defaults and
        // this call.
        return super.t(0, DEFAULT_DURATION, DEFAULT_MAX_DRAG_RATE, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // While intercepting with a listener set, the listener's result replaces normal
            // dispatch and the layout sees none of these events. Without a listener, dispatch
            // stays normal.
            if (interceptEvent && dispatchTouchListener != null) {
                return dispatchTouchListener.dispatchTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            // A failing dispatch is swallowed and the event reported as unhandled.
            e.printStackTrace();
            return false;
        }
    }

    public void setDispatchTouchListener(DispatchTouchListener dispatchTouchListener) {
        this.dispatchTouchListener = dispatchTouchListener;
    }

    public void setInterceptEvent(boolean interceptEvent) {
        this.interceptEvent = interceptEvent;
    }
}

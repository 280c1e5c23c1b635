/*
 * A SmartRefreshLayout that applies this app's default look and behaviour during construction:
 * pull-to-refresh on, load-more off, fixed header and footer sizes and rebound timing. It can also
 * hand every touch event to an outside DispatchTouchListener instead of its own handling. For that
 * to happen, setInterceptEvent must be true and a listener must be set through
 * setDispatchTouchListener.
 */
package com.galnera.pro.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.galnera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
public class ProRefreshLayout extends SmartRefreshLayout {

    /**
     * Length of the rebound and auto-refresh animations, passed to the library in milliseconds.
     */
    public static final int DEFAULT_DURATION = 300;
    public static final float DEFAULT_MAX_DRAG_RATE = 1.0f;

    public interface DispatchTouchListener {
        boolean dispatchTouchEvent(MotionEvent event);
    }

    private DispatchTouchListener dispatchTouchListener;
    /**
     * When true and a listener is set, the layout's own touch dispatch is bypassed entirely and
     * the listener's return value is used.
     */
    private boolean interceptEvent;

    public ProRefreshLayout(Context context) {
        this(context, null);
    }

    public ProRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    private void initDefaults() {
        setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
        setDragRate(DEFAULT_MAX_DRAG_RATE);
        setReboundDuration(DEFAULT_DURATION);
        setReboundInterpolator(new DecelerateInterpolator());
        setHeaderHeight(60.0f);
        setFooterHeight(60.0f);
        // Max drag rates are multiples of the 60 dp heights, so the header can be pulled up to 144
        // dp and the footer to 120 dp; a trigger rate of 1.0 means a release past the full 60 dp
        // starts the action.
        setHeaderMaxDragRate(2.4f);
        setFooterMaxDragRate(2.0f);
        setHeaderTriggerRate(1.0f);
        setFooterTriggerRate(1.0f);
        setEnableRefresh(true);
        setEnableLoadMore(false);
        setEnableAutoLoadMore(true);
        setEnablePureScrollMode(false);
        setEnableNestedScroll(false);
        setEnableOverScrollBounce(false);
        setEnableScrollContentWhenLoaded(true);
        setEnableHeaderTranslationContent(true);
        setEnableFooterTranslationContent(true);
        setEnableLoadMoreWhenContentNotFull(true);
        setEnableFooterFollowWhenLoadFinished(false);
        setEnableOverScrollDrag(false);
        setEnableScrollContentWhenRefreshed(true);
        setEnableClipHeaderWhenFixedBehind(false);
        setEnableClipFooterWhenFixedBehind(false);
    }

    public boolean isRefreshing() {
        return getState() == RefreshState.Refreshing;
    }

    @Override
    public boolean autoRefresh() {
        // Starts a refresh with no delay, using DEFAULT_DURATION and DEFAULT_MAX_DRAG_RATE instead
        // of the library's own defaults.
        return super.autoRefresh(0, DEFAULT_DURATION, DEFAULT_MAX_DRAG_RATE, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (interceptEvent && dispatchTouchListener != null) {
                return dispatchTouchListener.dispatchTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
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

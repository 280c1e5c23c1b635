package com.galnera.widget.hxrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Refresh layout with a "hole" (second floor): while the page has switched the release into the hole
 * (setInterceptEvent(true), past the hole threshold), letting go enters the hole instead of a plain refresh.
 */
public class HXRefreshLayout extends SmartRefreshLayout {

    public interface OnHoleEnterListener {
        void onHoleEnter();
    }

    private OnHoleEnterListener holeEnterListener;
    private boolean interceptEvent;
    private boolean holeEnter;
    private View tabBarOverlay;

    public HXRefreshLayout(Context context) {
        super(context);
    }

    public HXRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && interceptEvent && holeEnterListener != null && !holeEnter) {
            interceptEvent = false;
            setHoleEnter(true);
            holeEnterListener.onHoleEnter();
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setInterceptEvent(boolean interceptEvent) {
        this.interceptEvent = interceptEvent;
    }

    public void setHoleEnterListener(OnHoleEnterListener listener) {
        this.holeEnterListener = listener;
    }

    public boolean isHoleEnter() {
        return holeEnter;
    }

    public void setHoleEnter(boolean holeEnter) {
        this.holeEnter = holeEnter;
        if (tabBarOverlay != null) {
            tabBarOverlay.setVisibility(holeEnter ? VISIBLE : GONE);
        }
    }

    /** The view that covers the main tab bar while the hole is open; may be null. */
    public void setTabBarOverlay(View tabBarOverlay) {
        this.tabBarOverlay = tabBarOverlay;
    }
}

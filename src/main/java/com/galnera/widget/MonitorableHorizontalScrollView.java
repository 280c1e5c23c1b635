/*
 * A horizontal scroll view that forwards each scroll change to a single optional listener, after
 * the base class has handled it. Setting a new listener replaces the old one, and null stops the
 * callbacks.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galnera.widget.base.BaseHorizontalScrollView;

public class MonitorableHorizontalScrollView extends BaseHorizontalScrollView {

    public MonitorableHorizontalScrollView(Context context) {
        super(context);
    }

    public MonitorableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitorableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MonitorableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Holds at most one listener; there is no list of listeners.
     */
    private HorizontalScrollChangeListener scrollChangeListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first so that its own scroll handling is done before outside code
        // sees the new offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public void setCompatOnScrollChangeListener(HorizontalScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    public interface HorizontalScrollChangeListener {

        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);

    }
}

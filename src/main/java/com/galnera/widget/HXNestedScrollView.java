/*
 * A DnNestedScrollView that reports each scroll position change to one optional ScrollListener
 * after the base class has handled it.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galnera.widget.base.DnNestedScrollView;

public class HXNestedScrollView extends DnNestedScrollView {
    
    /**
     * Only one listener is held; setOnScrollListener replaces it, and null stops reporting.
     */
    private ScrollListener scrollListener;

    public HXNestedScrollView(Context context) {
        super(context);
    }

    public HXNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HXNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // DO NOT REMOVE THIS.
        super.onScrollChanged(l, t, oldl, oldt);
        // Passes the new and old offsets, so scrolling from 0 to 120 gives t = 120 and oldt = 0.
        if (null != scrollListener) scrollListener.onScrollChanged(l, t, oldl, oldt);
    }

    public interface ScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public void setOnScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

}

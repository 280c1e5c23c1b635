/*
 * A nested scroll view that passes every onScrollChanged call to a single optional listener, after
 * the base class has processed it. Setting a new listener replaces the previous one, and null
 * disables the callbacks.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galnera.widget.base.BaseNestedScrollView;

public class MonitorableNestedScrollView extends BaseNestedScrollView {

    public MonitorableNestedScrollView(Context context) {
        super(context);
    }

    public MonitorableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitorableNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private NestedScrollChangeListener scrollChangeListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Calling super first keeps the base class's scroll handling ahead of the listener
        // callback.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public void setCompatOnScrollChangeListener(NestedScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    public interface NestedScrollChangeListener {

        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);

    }
}

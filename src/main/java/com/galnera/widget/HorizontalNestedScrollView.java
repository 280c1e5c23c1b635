package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Horizontal scroll view (scroll changes observable) that takes part in nested scrolling, for tables inside a
 * vertically scrolling page.
 */
public class HorizontalNestedScrollView extends MonitorableHorizontalScrollView {

    public HorizontalNestedScrollView(Context context) {
        this(context, null);
    }

    public HorizontalNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}

/*
 * Extends ScrollView so that every constructor, including the one-argument form routed through the
 * two-argument one, sets the over-scroll mode by Android version after super.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BaseScrollView extends ScrollView {

    public BaseScrollView(Context context) {
        this(context, null);
    }

    /**
     * Above R, meaning API 31 and later, over-scroll is OVER_SCROLL_ALWAYS; at 30 and below it is
     * OVER_SCROLL_NEVER.
     */
    protected void setupOverScroll(Context context, AttributeSet attrs) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            setOverScrollMode(OVER_SCROLL_ALWAYS);
        } else {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupOverScroll(context, attrs);
    }

    public BaseScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupOverScroll(context, attrs);
    }
}

/*
 * Extends HorizontalScrollView so that every constructor sets the over-scroll mode by Android
 * version once the superclass is built. The one-argument form reaches that step through the
 * two-argument one.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class BaseHorizontalScrollView extends HorizontalScrollView {

    public BaseHorizontalScrollView(Context context) {
        this(context, null);
    }

    /**
     * API levels above R, that is 31 and later, get OVER_SCROLL_ALWAYS, and level 30 and below get
     * OVER_SCROLL_NEVER. Because constructors call it, an override runs before the subclass's own
     * field initializers.
     */
    protected void setupOverScroll(Context context, AttributeSet attrs) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            setOverScrollMode(OVER_SCROLL_ALWAYS);
        } else {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    public BaseHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupOverScroll(context, attrs);
    }

    public BaseHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupOverScroll(context, attrs);
    }

    public BaseHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupOverScroll(context, attrs);
    }
}

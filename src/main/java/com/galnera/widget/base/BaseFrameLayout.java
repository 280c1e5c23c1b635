/*
 * FrameLayout subclass whose three constructors pass context, attributes and default style
 * straight to FrameLayout, adding no behaviour of their own.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseFrameLayout extends FrameLayout {

    public BaseFrameLayout(Context context) {
        super(context);
    }

    /**
     * Empty here; protected so subclasses can override it.
     */
    protected void initAttributes(Context context, AttributeSet attrs) {

    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

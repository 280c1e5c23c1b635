/*
 * Extends CollapsingToolbarLayout and forwards its three constructors to the superclass unchanged.
 * It also exposes an empty initAttributes hook that subclasses can override.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class BaseCollapsingToolbarLayout extends CollapsingToolbarLayout {

    public BaseCollapsingToolbarLayout(Context context) {
        super(context);
    }

    /**
     * No constructor in this class calls it, so an override takes effect only when a subclass
     * calls it after super.
     */
    protected void initAttributes(Context context, AttributeSet attrs) {

    }

    public BaseCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Extends CoordinatorLayout, forwarding its three constructors unchanged to the superclass and
 * offering an empty initAttributes hook.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BaseCoordinatorLayout extends CoordinatorLayout {

    public BaseCoordinatorLayout(Context context) {
        super(context);
    }

    /**
     * Empty, and none of these constructors calls it; subclasses that override it call it
     * themselves once super returns.
     */
    protected void initAttributes(Context context, AttributeSet attrs) {

    }

    public BaseCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

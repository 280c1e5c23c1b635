/*
 * Extends AppBarLayout with an empty protected initAttributes hook, and passes both constructors
 * straight to the superclass.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class BaseAppBarLayout extends AppBarLayout {

    public BaseAppBarLayout(Context context) {
        super(context);
    }

    /**
     * Empty, and not called by these constructors; subclasses call their override themselves after
     * super.
     */
    protected void initAttributes(Context context, AttributeSet attrs) {
    }

    public BaseAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Extends the Material TabLayout with three constructors that pass their arguments straight to the
 * superclass without other work.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class BaseTabLayout extends TabLayout {

    public BaseTabLayout(Context context) {
        super(context);
    }

    public BaseTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

/*
 * Extends FlexboxLayout with three constructors that pass their arguments straight to the
 * superclass and add no behavior of their own.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayout;

public class BaseFlexboxLayout extends FlexboxLayout {

    public BaseFlexboxLayout(Context context) {
        super(context);
    }

    public BaseFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFlexboxLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

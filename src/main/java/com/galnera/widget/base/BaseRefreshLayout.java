package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import com.galnera.widget.hxrefresh.HXRefreshLayout;

/**
 * Extends HXRefreshLayout with two constructors that forward unchanged to the superclass.
 */
public class BaseRefreshLayout extends HXRefreshLayout {

    public BaseRefreshLayout(Context context) {
        super(context);
    }

    public BaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

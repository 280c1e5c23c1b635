/*
 * Extends MultiStateLayout, forwarding its three constructors unchanged to the superclass and
 * adding an empty protected init hook.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import cn.refactor.multistatelayout.MultiStateLayout;

public class BaseMultiStateLayout extends MultiStateLayout {

    public BaseMultiStateLayout(Context context) {
        super(context);
    }

    /**
     * Empty, and the constructors in this class do not call it, so a subclass override has to be
     * invoked explicitly.
     */
    protected void init(Context context, AttributeSet attrs) {

    }

    public BaseMultiStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMultiStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

/*
 * A BaseLinearLayout with no behavior of its own. Its three constructors pass straight to the
 * matching superclass constructors, so it acts like its parent.
 */
package com.galnera.pro.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galnera.widget.base.BaseLinearLayout;

public class ProUserMarkLayout extends BaseLinearLayout {

    public ProUserMarkLayout(Context context) {
        super(context);
    }

    public ProUserMarkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProUserMarkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

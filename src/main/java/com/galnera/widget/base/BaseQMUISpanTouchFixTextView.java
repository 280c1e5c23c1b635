/*
 * Extends QMUISpanTouchFixTextView with three constructors that forward their arguments to the
 * superclass and add nothing else.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class BaseQMUISpanTouchFixTextView extends QMUISpanTouchFixTextView {

    public BaseQMUISpanTouchFixTextView(Context context) {
        super(context);
    }

    public BaseQMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseQMUISpanTouchFixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

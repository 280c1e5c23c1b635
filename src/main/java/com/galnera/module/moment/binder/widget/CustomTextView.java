/*
 * A text view that handles link taps through the span library's movement method and pins its
 * scroll position at the origin after every layout and draw.
 */
package com.galnera.module.moment.binder.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.iwgang.simplifyspan.other.CustomLinkMovementMethod;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor installs the link movement method.
        setMovementMethod(CustomLinkMovementMethod.getInstance());
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A link movement method can scroll the text; resetting to 0,0 keeps the first line in
        // view.
        scrollTo(0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        scrollTo(0, 0);
    }
}

/*
 * Extends AppCompatTextView so that every constructor reaches the three-argument form, which
 * applies theme attributes through ThemeHelper.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import theme.ThemeHelper;

public class BaseTextView extends AppCompatTextView {

    public BaseTextView(Context context) {
        this(context, null);
    }

    protected void initAttributes(Context context, AttributeSet attrs) {

    }

    public BaseTextView(Context context, AttributeSet attrs) {
        // Defaulting to android.R.attr.textViewStyle keeps the theme's TextView style, which
        // passing 0 would drop.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Instances of DnTextView return here and skip the ThemeHelper step.
        if (this instanceof DnTextView) return;
        ThemeHelper.applyAttributes(this, context, attrs);
    }

}

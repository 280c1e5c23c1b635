/*
 * Extends AppCompatRadioButton with three pass-through constructors and an empty initAttributes
 * hook that subclasses may override.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class BaseRadioButton extends AppCompatRadioButton {

    public BaseRadioButton(Context context) {
        super(context);
    }

    /**
     * Empty here, and no constructor calls it, so a subclass must call its override itself after
     * super.
     */
    protected void initAttributes(Context context, AttributeSet attrs) {

    }

    public BaseRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

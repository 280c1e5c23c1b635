/*
 * Extends AppCompatImageView with three constructors forwarded unchanged to the superclass, plus
 * an empty initAttributes hook.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BaseImageView extends AppCompatImageView {

    public BaseImageView(Context context) {
        super(context);
    }

    /**
     * Empty, and not called from these constructors; a subclass override must be invoked by the
     * subclass itself.
     */
    protected void initAttributes(Context context, AttributeSet attrs) {

    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

/*
 * Extends ConstraintLayout so that every constructor funnels into the three-argument form, which
 * applies theme attributes through ThemeHelper.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import theme.ThemeHelper;

public class BaseConstraintLayout extends ConstraintLayout {

    public BaseConstraintLayout(Context context) {
        // Null attrs still travel the chain down to the theme step.
        this(context, null);
    }

    protected void initAttributes(Context context, AttributeSet attrs) {

    }

    public BaseConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Instances of DnConstraintLayout return here and skip ThemeHelper.applyAttributes.
        if (this instanceof DnConstraintLayout) return;
        ThemeHelper.applyAttributes(this, context, attrs);
    }

}

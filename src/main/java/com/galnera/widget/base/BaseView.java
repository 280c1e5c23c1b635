/*
 * Extends View with a constructor chain that ends at the four-argument form. There ThemeHelper
 * applies attributes unless the instance is a DnView.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import theme.ThemeHelper;

public class BaseView extends View {

    public BaseView(Context context) {
        this(context, null);
    }

    protected void initAttributes(Context context, AttributeSet attrs) {

    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Zero for both style attribute and style resource means no default style is looked up
        // beyond what attrs carries.
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // This four-argument View constructor exists from API 21, and every constructor in the
        // chain ends here.
        super(context, attrs, defStyleAttr, defStyleRes);
        // DnView instances return before ThemeHelper.applyAttributes.
        if (this instanceof DnView) return;
        ThemeHelper.applyAttributes(this, context, attrs);
    }

}

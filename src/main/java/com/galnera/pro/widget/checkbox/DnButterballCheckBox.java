/*
 * Checkbox variant whose selector image follows dark mode: the value of Global.DARK_MODE at
 * construction, then whatever darkModeChange later receives.
 */
package com.galnera.pro.widget.checkbox;

import android.content.Context;
import android.util.AttributeSet;

import com.galnera.R;
import com.galnera.utils.Global;

import darkmode.DarkModeAware;

public class DnButterballCheckBox extends ButterballCheckBox implements DarkModeAware {

    public DnButterballCheckBox(Context context) {
        this(context, null);
    }

    public DnButterballCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DnButterballCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The superclass has already set the dark image by this point, so in light mode this call
        // replaces it with the light selector.
        darkModeChange(Global.DARK_MODE);
    }

    @Override
    public void darkModeChange(boolean isDark) {
        setImageResource(isDark ? R.drawable.pro_selector_cb_butterball_dark : R.drawable.pro_selector_cb_butterball_light);
    }
}

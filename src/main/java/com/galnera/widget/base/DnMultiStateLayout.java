/*
 * A multi-state layout that switches its background between dark and light values parsed from its
 * attributes. Each constructor runs super and then init, which extends the base init, parses the
 * array and applies UserCache.isDarkMode. darkModeChange then reapplies the same array through
 * changeDarkModeUi.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.DarkColorUtils;

import darkmode.DarkModeAware;

public class DnMultiStateLayout extends BaseMultiStateLayout implements DarkModeAware {

    /**
     * Holds the three-entry default only until init stores the parsed array.
     */
    private int[] mBgColor = new int[3];

    public DnMultiStateLayout(Context context) {
        super(context);
        init(context, null);
    }

    public DnMultiStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DnMultiStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void darkModeChange(boolean isDarkMode) {
        changeDarkModeUi(isDarkMode);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        // Runs after the base init, so the colors are parsed after the base class setup is done.
        mBgColor = DarkColorUtils.parseColorAttrs(context, attrs);
        // The initial state comes from UserCache.isDarkMode. darkModeChange handles later switches.
        changeDarkModeUi(UserCache.isDarkMode);
    }

    /**
     * Leaves mBgColor unchanged, so later mode switches still use the parsed values.
     */
    public void setBackgroundColorSupport(@ColorRes int colorRes) {
        ColorUtils.setBackgroundColorCompat(this, colorRes);
    }

    public void setBackgroundResourceSupport(@DrawableRes int drawableRes) {
        ColorUtils.setBackgroundResourceCompat(this, drawableRes);
    }

    private void changeDarkModeUi(boolean isDarkMode) {
        DarkColorUtils.applyBackgroundColors(this, isDarkMode, mBgColor);
    }
}

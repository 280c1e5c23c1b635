/*
 * A coordinator layout that switches its background between dark and light values parsed from its
 * attributes. Construction applies UserCache.isDarkMode through initAttributes, and darkModeChange
 * applies later switches through the same applyDarkMode path and array.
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

/**
 * 根据夜间模式切换背景色的CoordinatorLayout
 */
public class DnCoordinatorLayout extends BaseCoordinatorLayout implements DarkModeAware {

    private int[] backgroundColors = new int[3];

    public DnCoordinatorLayout(Context context) {
        // The chained two-argument constructor already runs initAttributes with null attrs. As a
        // result, this constructor parses and applies the colors a second time.
        this(context, null);
        initAttributes(context, null);
    }

    public DnCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DnCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        initAttributes(context, attrs);
    }

    @Override
    protected void initAttributes(final Context context, final AttributeSet attrs) {
        super.initAttributes(context, attrs);
        // Replaces the three-entry default with the parsed array, which applyDarkMode reads on
        // every later switch.
        backgroundColors = DarkColorUtils.parseColorAttrs(context, attrs);
        // The initial state follows UserCache.isDarkMode. darkModeChange later re-applies the same
        // parsed array.
        applyDarkMode(UserCache.isDarkMode);
    }

    @Override
    public void darkModeChange(boolean isDarkMode) {
        applyDarkMode(isDarkMode);
    }

    private void applyDarkMode(boolean isDarkMode) {
        DarkColorUtils.applyBackgroundColors(this, isDarkMode, backgroundColors);
    }

    /**
     * Leaves backgroundColors unchanged, so the parsed dark and light values remain what
     * darkModeChange works from.
     */
    public void setBackgroundColorSupport(@ColorRes int colorRes) {
        ColorUtils.setBackgroundColorCompat(this, colorRes);
    }

    public void setBackgroundResourceSupport(@DrawableRes int drawableRes) {
        ColorUtils.setBackgroundResourceCompat(this, drawableRes);
    }
}

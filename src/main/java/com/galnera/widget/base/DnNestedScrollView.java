/*
 * A nested scroll view that switches its background between dark and light values parsed from its
 * attributes. Color parsing rides on the override of setupOverScroll, which each constructor calls
 * after super. That override runs the base setup, parses the array and applies
 * UserCache.isDarkMode, and darkModeChange reapplies the array later.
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

public class DnNestedScrollView extends BaseNestedScrollView implements DarkModeAware {

    /**
     * Holds the three-entry default only until setupOverScroll stores the parsed array.
     */
    private int[] backgroundColors = new int[3];


    public DnNestedScrollView(Context context) {
        super(context);
        setupOverScroll(context, null);
    }

    public DnNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupOverScroll(context, attrs);
    }

    public DnNestedScrollView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        setupOverScroll(context, attrs);
    }

    @Override
    protected void setupOverScroll(final Context context, final AttributeSet attrs) {
        // The base over-scroll setup runs before the colors are parsed and applied.
        super.setupOverScroll(context, attrs);
        backgroundColors = DarkColorUtils.parseColorAttrs(context, attrs);
        // The initial state comes from UserCache.isDarkMode. darkModeChange handles later switches.
        applyDarkMode(UserCache.isDarkMode);
    }

    @Override
    public void darkModeChange(boolean isDarkMode) {
        applyDarkMode(isDarkMode);
    }

    /**
     * Leaves backgroundColors unchanged, so later mode switches still use the parsed values.
     */
    public void setBackgroundColorSupport(@ColorRes int colorRes) {
        ColorUtils.setBackgroundColorCompat(this, colorRes);
    }

    public void setBackgroundResourceSupport(@DrawableRes int drawableRes) {
        ColorUtils.setBackgroundResourceCompat(this, drawableRes);
    }

    private void applyDarkMode(boolean isDarkMode) {
        DarkColorUtils.applyBackgroundColors(this, isDarkMode, backgroundColors);
    }

}

/*
 * Parses tint and background colour resources from XML, applies both for UserCache.isDarkMode at
 * construction, and reapplies them on every darkModeChange. The support setters change only the
 * background.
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
 * SwitchCompat whose background and tint follow dark mode.
 */
public class DnSwitchCompat extends BaseSwitchCompat implements DarkModeAware {

    private int[] backgroundColors = new int[3];
    /**
     * Has no initializer, so it stays null until initAttributes fills it; each constructor does
     * this before any apply.
     */
    private int[] tintColors;

    public DnSwitchCompat(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DnSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DnSwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    protected void initAttributes(final Context context, final AttributeSet attrs) {
        super.initAttributes(context, attrs);
        // Both arrays must be set before applyDarkMode, because it reads them.
        tintColors = DarkColorUtils.parseTintColorAttrs(context, attrs);
        backgroundColors = DarkColorUtils.parseColorAttrs(context, attrs);
        applyDarkMode(UserCache.isDarkMode);
    }

    @Override
    public void darkModeChange(boolean isDarkMode) {
        applyDarkMode(isDarkMode);
    }

    private void applyDarkMode(boolean isDarkMode) {
        // In each pass the tint is applied before the background.
        DarkColorUtils.applyTintColors(this, isDarkMode, tintColors);
        DarkColorUtils.applyBackgroundColors(this, isDarkMode, backgroundColors);
    }

    /**
     * These setters go through ColorUtils and bypass backgroundColors, which darkModeChange keeps
     * using.
     */
    public void setBackgroundColorSupport(@ColorRes int colorRes) {
        ColorUtils.setBackgroundColorCompat(this, colorRes);
    }

    public void setBackgroundResourceSupport(@DrawableRes int drawableRes) {
        ColorUtils.setBackgroundResourceCompat(this, drawableRes);
    }
}

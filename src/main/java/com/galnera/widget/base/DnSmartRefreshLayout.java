/*
 * Keeps a SmartRefreshLayout's theme colors in step with dark mode. Both constructors call
 * initAttrs after the superclass constructor. initAttrs parses the theme color ids and applies the
 * current UserCache.isDarkMode value. darkModeChange later reapplies those ids for the new mode.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.DarkColorUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import darkmode.DarkModeAware;

/**
 * 支持夜间模式的 SmartRefreshLayout
 */
public class DnSmartRefreshLayout extends SmartRefreshLayout implements DarkModeAware {

    /**
     * Replaced with parseThemeAttrs' result in initAttrs, before any apply call reads it.
     */
    private int[] themeColorIds = new int[3];
    
    public DnSmartRefreshLayout(Context context) {
        super(context);
        // Passes null attributes, so only what parseThemeAttrs returns for null decides which
        // colors are handled.
        initAttrs(context, null);
    }

    public DnSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    private void applyDarkMode(boolean darkMode) {
        DarkColorUtils.applyThemeColors(this, darkMode, themeColorIds);
    }

    /**
     * Not an override and calls no superclass method. Both constructors call it right after super,
     * and it applies the current UserCache.isDarkMode value.
     */
    protected void initAttrs(Context context, AttributeSet attrs) {
        themeColorIds = DarkColorUtils.parseThemeAttrs(context, attrs);
        applyDarkMode(UserCache.isDarkMode);
    }

    @Override
    public void darkModeChange(boolean darkMode) {
        // Uses the ids captured at construction and does not parse them again.
        applyDarkMode(darkMode);
    }
    
    public void setBackgroundColorSupport(@ColorRes int colorResId) {
        ColorUtils.setBackgroundColor(this, colorResId);
    }

    public void setBackgroundResourceSupport(@DrawableRes int drawableResId) {
        ColorUtils.setBackgroundResource(this, drawableResId);
    }
}

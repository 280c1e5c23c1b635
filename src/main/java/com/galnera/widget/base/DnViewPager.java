/*
 * Keeps a ViewPager's theme colors in step with dark mode. Its two constructors call initAttrs
 * after the superclass constructor. initAttrs parses the theme color ids and applies the current
 * UserCache.isDarkMode value. darkModeChange later applies the stored ids for the new mode.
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
 * 支持夜间模式的 ViewPager
 */
public class DnViewPager extends BaseViewPager implements DarkModeAware {

    /**
     * Overwritten with the parsed ids in initAttrs, after super.initAttrs has run.
     */
    private int[] themeColorIds = new int[3];
    
    public DnViewPager(Context context) {
        super(context);
        // Null attributes leave parseThemeAttrs nothing from XML to read.
        initAttrs(context, null);
    }

    public DnViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    private void applyDarkMode(boolean darkMode) {
        DarkColorUtils.applyThemeColors(this, darkMode, themeColorIds);
    }

    /**
     * Only two constructors call this hook. Base attributes come first, then the current
     * UserCache.isDarkMode value is applied.
     */
    @Override
    protected void initAttrs(Context context, AttributeSet attrs) {
        super.initAttrs(context, attrs);
        themeColorIds = DarkColorUtils.parseThemeAttrs(context, attrs);
        applyDarkMode(UserCache.isDarkMode);
    }

    @Override
    public void darkModeChange(boolean darkMode) {
        // Reuses the ids captured at construction; the attributes are not read again.
        applyDarkMode(darkMode);
    }
    
    public void setBackgroundColorSupport(@ColorRes int colorResId) {
        ColorUtils.setBackgroundColor(this, colorResId);
    }

    public void setBackgroundResourceSupport(@DrawableRes int drawableResId) {
        ColorUtils.setBackgroundResource(this, drawableResId);
    }
}

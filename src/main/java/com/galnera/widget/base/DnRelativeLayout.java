/*
 * Keeps a RelativeLayout's theme colors in step with dark mode. Each constructor runs
 * initAttributes after the base constructor. That reads the theme color ids from the XML
 * attributes and applies the mode from UserCache.isDarkMode. Later switches arrive through
 * darkModeChange, which reapplies the same stored ids.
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
 * 支持夜间模式的 RelativeLayout
 */
public class DnRelativeLayout extends BaseRelativeLayout implements DarkModeAware {

    /**
     * Replaced in initAttributes by whatever parseThemeAttrs returns, so this class never relies
     * on the three-slot length given here.
     */
    private int[] themeColorIds = new int[3];
    
    public DnRelativeLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DnRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DnRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void applyDarkMode(boolean darkMode) {
        // DarkColorUtils picks the dark or light entry from the stored ids, so both the initial
        // setup and later switches go through this one call.
        DarkColorUtils.applyThemeColors(this, darkMode, themeColorIds);
    }

    /**
     * Runs from every constructor. Base attributes are read first, then the theme ids, then the
     * current UserCache.isDarkMode value is applied so the layout is drawn in the right mode from the
     * start.
     */
    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        super.initAttributes(context, attrs);
        themeColorIds = DarkColorUtils.parseThemeAttrs(context, attrs);
        applyDarkMode(UserCache.isDarkMode);
    }

    @Override
    public void darkModeChange(boolean darkMode) {
        // Reuses the ids parsed at construction and does not read the attributes again, so a theme
        // change costs one apply.
        applyDarkMode(darkMode);
    }
    
    public void setBackgroundColorSupport(@ColorRes int colorResId) {
        ColorUtils.setBackgroundColor(this, colorResId);
    }

    public void setBackgroundResourceSupport(@DrawableRes int drawableResId) {
        ColorUtils.setBackgroundResource(this, drawableResId);
    }
}

/*
 * A check box that recolors both its tint and its background when dark mode flips, using two
 * arrays parsed from its layout attributes. Each constructor calls initAttributes after super,
 * which parses both arrays and applies UserCache.isDarkMode. darkModeChange later reapplies the
 * same arrays through applyDarkMode.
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
 * 根据夜间模式切换背景色和前景色的CheckBox
 */
public class DnCheckBox extends BaseCheckBox implements DarkModeAware {

    private int[] backgroundColors = new int[3];
    /**
     * Has no initializer, so it stays null until initAttributes assigns the parsed array.
     */
    private int[] tintColors;

    public DnCheckBox(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DnCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DnCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    protected void initAttributes(final Context context, final AttributeSet attrs) {
        super.initAttributes(context, attrs);
        tintColors = DarkColorUtils.parseTintColorAttrs(context, attrs);
        backgroundColors = DarkColorUtils.parseColorAttrs(context, attrs);
        // Starts from UserCache.isDarkMode; darkModeChange re-applies the colors later.
        applyDarkMode(UserCache.isDarkMode);
    }

    @Override
    public void darkModeChange(boolean isDarkMode) {
        applyDarkMode(isDarkMode);
    }

    private void applyDarkMode(boolean isDarkMode) {
        // Tint is applied first and background second. Both use the one flag, so they always
        // follow the same mode.
        DarkColorUtils.applyTintColors(this, isDarkMode, tintColors);
        DarkColorUtils.applyBackgroundColors(this, isDarkMode, backgroundColors);
    }

    /**
     * This setter is protected, unlike the public setters on the layouts here, so only this class
     * and its subclasses can call it.
     */
    protected void setBackgroundColorSupport(@ColorRes int colorRes) {
        ColorUtils.setBackgroundColorCompat(this, colorRes);
    }

    protected void setBackgroundResourceSupport(@DrawableRes int drawableRes) {
        ColorUtils.setBackgroundResourceCompat(this, drawableRes);
    }
}

/*
 * A linear layout that switches its background between dark and light values parsed from its
 * attributes. Every constructor runs super and then initAttributes, which stores the parsed array
 * and applies UserCache.isDarkMode. darkModeChange reapplies that same array each time the mode
 * flips.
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
 * 根据夜间模式切换背景色的LinearLayout
 */
public class DnLinearLayout extends BaseLinearLayout implements DarkModeAware {

    /**
     * Holds the three-entry default only until initAttributes replaces it with the parsed array.
     */
    private int[] backgroundColors = new int[3];

    public DnLinearLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DnLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DnLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    protected void initAttributes(final Context context, final AttributeSet attrs) {
        super.initAttributes(context, attrs);
        // Must run before applyDarkMode, which reads this array.
        backgroundColors = DarkColorUtils.parseColorAttrs(context, attrs);
        // The initial state comes from UserCache.isDarkMode, not from a darkModeChange call.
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
     * Leaves backgroundColors unchanged, so the next darkModeChange still works from the parsed
     * values.
     */
    public void setBackgroundColorSupport(@ColorRes int colorRes) {
        ColorUtils.setBackgroundColorCompat(this, colorRes);
    }

    public void setBackgroundResourceSupport(@DrawableRes int drawableRes) {
        ColorUtils.setBackgroundResourceCompat(this, drawableRes);
    }
}

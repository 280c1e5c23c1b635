/*
 * A frame layout that switches its background between dark and light values parsed from its
 * attributes. Every constructor runs super and then initAttributes, which stores the array and
 * applies UserCache.isDarkMode. darkModeChange then reapplies the same array whenever the mode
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

public class DnFrameLayout extends BaseFrameLayout implements DarkModeAware {

    /**
     * Holds the three-entry default only until initAttributes replaces it with the parsed array.
     */
    private int[] backgroundColors = new int[3];

    public DnFrameLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DnFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DnFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    protected void initAttributes(final Context context, final AttributeSet attrs) {
        super.initAttributes(context, attrs);
        // Parsing must come before applyDarkMode on the next line, since that call reads this
        // array.
        backgroundColors = DarkColorUtils.parseColorAttrs(context, attrs);
        // The initial state comes from UserCache.isDarkMode. Later changes arrive via darkModeChange.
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
     * Changes the background without touching backgroundColors, so later mode switches still use
     * the parsed values.
     */
    public void setBackgroundColorSupport(@ColorRes int colorRes) {
        ColorUtils.setBackgroundColorCompat(this, colorRes);
    }

    public void setBackgroundResourceSupport(@DrawableRes int drawableRes) {
        ColorUtils.setBackgroundResourceCompat(this, drawableRes);
    }
}

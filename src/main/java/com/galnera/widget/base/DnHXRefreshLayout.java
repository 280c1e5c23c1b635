/*
 * A refresh layout that switches its background between dark and light values parsed from its
 * attributes. Both constructors run super and then this class's initAttributes, which does not
 * call a superclass version. That method parses the array and applies UserCache.isDarkMode, and
 * darkModeChange reuses the array on later switches.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.ColorRes;

import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.DarkColorUtils;

import darkmode.DarkModeAware;

public class DnHXRefreshLayout extends BaseRefreshLayout implements DarkModeAware {

    /**
     * The three-entry default holds only until initAttributes runs in either constructor.
     */
    private int[] backgroundColors = new int[3];

    public DnHXRefreshLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    /**
     * This class offers no three-argument constructor, so the two shown here are the only setup
     * paths.
     */
    public DnHXRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Parses the background color array and applies the initial state from UserCache.isDarkMode. attrs
     * is null from the one-argument constructor.
     */
    protected void initAttributes(final Context context, final AttributeSet attrs) {
        backgroundColors = DarkColorUtils.parseColorAttrs(context, attrs);
        applyDarkMode(UserCache.isDarkMode);
    }

    @Override
    public void darkModeChange(boolean isDarkMode) {
        applyDarkMode(isDarkMode);
    }

    /**
     * Sets the background without touching backgroundColors, so later mode switches still work
     * from the parsed values.
     */
    public void setBackgroundColorSupport(@ColorRes int colorRes) {
        ColorUtils.setBackgroundColorCompat(this, colorRes);
    }

    public void setBackgroundResourceSupport(@DrawableRes int drawableRes) {
        ColorUtils.setBackgroundResourceCompat(this, drawableRes);
    }

    /**
     * Called with UserCache.isDarkMode at setup and with the passed flag from darkModeChange.
     */
    private void applyDarkMode(boolean isDarkMode) {
        DarkColorUtils.applyBackgroundColors(this, isDarkMode, backgroundColors);
    }
}

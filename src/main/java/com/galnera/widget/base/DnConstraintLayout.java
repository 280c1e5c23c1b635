/*
 * A constraint layout that switches its background between dark and light values parsed from its
 * attributes. This happens first from UserCache.isDarkMode during construction and then on each
 * darkModeChange call. Every constructor runs super and then initAttributes, which stores the
 * array that applyDarkMode reads each time.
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

public class DnConstraintLayout extends BaseConstraintLayout implements DarkModeAware {

    private int[] backgroundColors = new int[3];

    public DnConstraintLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DnConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DnConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    protected void initAttributes(final Context context, final AttributeSet attrs) {
        super.initAttributes(context, attrs);
        // Unlike the other layouts here, this uses parseViewColorAttrs, which also receives the
        // view itself.
        backgroundColors = DarkColorUtils.parseViewColorAttrs(this, context, attrs);
        // Starts from UserCache.isDarkMode. darkModeChange applies later switches with the same array.
        applyDarkMode(UserCache.isDarkMode);
    }

    @Override
    public void darkModeChange(boolean isDarkMode) {
        applyDarkMode(isDarkMode);
    }

    /**
     * Goes straight to ColorUtils and leaves backgroundColors untouched, so later mode switches
     * still work from the parsed array.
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

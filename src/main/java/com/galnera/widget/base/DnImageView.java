/*
 * Parses background colour resources from XML once and sets the background for
 * UserCache.isDarkMode at construction. It sets the background again from the same stored values
 * each time darkModeChange fires.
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
 * ImageView whose background follows dark mode.
 */
public class DnImageView extends BaseImageView implements DarkModeAware {

    /**
     * Placeholder, replaced in initAttributes by the result of DarkColorUtils.parseColorAttrs.
     */
    private int[] backgroundColors = new int[3];

    public DnImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DnImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DnImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    protected void initAttributes(final Context context, final AttributeSet attrs) {
        super.initAttributes(context, attrs);
        backgroundColors = DarkColorUtils.parseColorAttrs(context, attrs);
        // The first pass uses the global dark mode flag; later switches come through
        // darkModeChange.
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
     * These setters go through ColorUtils and do not touch backgroundColors, which darkModeChange
     * keeps using.
     */
    public void setBackgroundColorSupport(@ColorRes int colorRes) {
        ColorUtils.setBackgroundColorCompat(this, colorRes);
    }

    public void setBackgroundResourceSupport(@DrawableRes int drawableRes) {
        ColorUtils.setBackgroundResourceCompat(this, drawableRes);
    }
}

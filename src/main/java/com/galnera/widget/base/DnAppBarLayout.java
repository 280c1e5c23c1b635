/*
 * Builds an app bar that recolors itself for dark mode. Each constructor runs initAttributes after
 * super, which reads values into the each array through DarkColorUtils and applies the current
 * UserCache mode. Later darkModeChange calls reapply the same stored array. The two Support
 * setters hand background changes to ColorUtils.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.galnera.utils.DarkColorUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.UserCache;

import darkmode.DarkModeAware;

public class DnAppBarLayout extends BaseAppBarLayout implements DarkModeAware {

    /**
     * Replaced by the array from DarkColorUtils.obtainAttributes on the first initAttributes call;
     * darkModeChange reuses it.
     */
    private int[] each = new int[3];

    public DnAppBarLayout(Context context) {
        super(context);
        // Field initializers, including each, run only after super returns, so initAttributes is
        // called here and its result is not overwritten.
        initAttributes(context, null);
    }

    private void applyDarkMode(boolean enabled) {
        // The stored each array lets every later toggle recolor from the same values.
        DarkColorUtils.applyDarkMode(this, enabled, each);
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        super.initAttributes(context, attrs);
        each = DarkColorUtils.obtainAttributes(context, attrs);
        // The initial state comes from UserCache.isDarkMode; later switches arrive through
        // darkModeChange.
        applyDarkMode(UserCache.isDarkMode);
    }

    @Override
    public void darkModeChange(boolean enabled) {
        // Reapplies the stored values for the new mode without rereading attributes.
        applyDarkMode(enabled);
    }

    public void setBackgroundColorSupport(@ColorRes int backgroundId) {
        // The caller passes a color resource id; ColorUtils sets it as the background.
        ColorUtils.setBackgroundColor(this, backgroundId);
    }

    public void setBackgroundResourceSupport(@DrawableRes int drawableId) {
        // The caller passes a drawable resource id, which ColorUtils applies as the background.
        ColorUtils.setBackgroundResource(this, drawableId);
    }

    public DnAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same order as the one-argument constructor, with the real attrs passed to
        // obtainAttributes.
        initAttributes(context, attrs);
    }

}

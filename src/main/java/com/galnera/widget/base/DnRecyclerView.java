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
 * 支持夜间模式的 RecyclerView
 */
public class DnRecyclerView extends BaseRecyclerView implements DarkModeAware {

    /**
     * Placeholder until setupOverScroll replaces it with the parsed theme attribute ids. The same
     * array is then passed to DarkColorUtils on every mode switch.
     */
    private int[] themeColorIds = new int[3];
    
    public DnRecyclerView(Context context) {
        super(context);
        setupOverScroll(context, null);
    }

    public DnRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupOverScroll(context, attrs);
    }

    public DnRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupOverScroll(context, attrs);
    }

    private void applyDarkMode(boolean darkMode) {
        DarkColorUtils.applyThemeColors(this, darkMode, themeColorIds);
    }

    /**
     * Runs from every constructor as the init hook. Base over-scroll setup comes first, then the
     * theme attributes are read and the current UserCache.isDarkMode value is applied, so the view
     * starts in the matching mode.
     */
    @Override
    protected void setupOverScroll(Context context, AttributeSet attrs) {
        super.setupOverScroll(context, attrs);
        themeColorIds = DarkColorUtils.parseThemeAttrs(context, attrs);
        applyDarkMode(UserCache.isDarkMode);
    }

    @Override
    public void darkModeChange(boolean darkMode) {
        applyDarkMode(darkMode);
    }
    
    public void setBackgroundColorSupport(@ColorRes int colorResId) {
        ColorUtils.setBackgroundColor(this, colorResId);
    }

    public void setBackgroundResourceSupport(@DrawableRes int drawableResId) {
        ColorUtils.setBackgroundResource(this, drawableResId);
    }
}

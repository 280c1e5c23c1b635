/*
 * Reads a dark and a light progress drawable id from XML, sets the one that matches
 * UserCache.isDarkMode at construction, and swaps it on each darkModeChange call.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.galnera.utils.UserCache;
import com.galnera.utils.DarkColorUtils;

import darkmode.DarkModeAware;

/**
 * ProgressBar whose progress drawable follows dark mode.
 */
public class DnProgressBar extends BaseProgressBar implements DarkModeAware {

    /**
     * Index 0 holds the drawable used in dark mode and index 1 the one used in light mode; 0 means
     * none was given.
     */
    private int[] progressDrawableIds = new int[2];
    
    public DnProgressBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DnProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DnProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void applyDarkMode(boolean darkMode) {
        if (darkMode) {
            // A zero id keeps whatever progress drawable is already set, so ids {0, light} change
            // nothing when dark mode is turned on.
            if (progressDrawableIds[0] != 0) {
                setProgressDrawable(ContextCompat.getDrawable(getContext(),
                        progressDrawableIds[0]));
            }
        } else {
            if (progressDrawableIds[1] != 0) {
                setProgressDrawable(ContextCompat.getDrawable(getContext(),
                        progressDrawableIds[1]));
            }
        }
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        super.initAttributes(context, attrs);
        // Replaces the placeholder array before the first pass reads it.
        progressDrawableIds = DarkColorUtils.parseProgressAttrs(context, attrs);
        applyDarkMode(UserCache.isDarkMode);
    }

    @Override
    public void darkModeChange(boolean darkMode) {
        applyDarkMode(darkMode);
    }
}

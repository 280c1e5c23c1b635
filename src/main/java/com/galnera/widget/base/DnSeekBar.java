/*
 * Swaps a SeekBar's progress drawable between a dark and a light resource. Both resources are read
 * from XML attributes when the bar is constructed. The drawable for the current
 * UserCache.isDarkMode value is applied first, and darkModeChange switches it later.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.galnera.utils.UserCache;
import com.galnera.utils.DarkColorUtils;

import darkmode.DarkModeAware;

/**
 * 支持夜间模式的 SeekBar
 */
public class DnSeekBar extends BaseSeekBar implements DarkModeAware {

    /**
     * Slot 0 holds the dark-mode drawable id and slot 1 the light-mode one. A zero means that
     * attribute was not given.
     */
    private int[] progressDrawableIds = new int[2];
    
    public DnSeekBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DnSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DnSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void applyDarkMode(boolean darkMode) {
        // Each mode only sets a drawable when its own id is nonzero. For ids {5, 0}, switching to
        // light keeps whatever drawable was showing, which is the dark one if dark mode was
        // applied before.
        if (darkMode) {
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

    /**
     * Base attributes first, then the drawable pair, then the current UserCache.isDarkMode value is
     * applied.
     */
    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        super.initAttributes(context, attrs);
        progressDrawableIds = DarkColorUtils.parseProgressAttrs(context, attrs);
        applyDarkMode(UserCache.isDarkMode);
    }

    @Override
    public void darkModeChange(boolean darkMode) {
        // Reuses the ids from construction, so a new drawable instance is loaded from resources on
        // every switch.
        applyDarkMode(darkMode);
    }
}

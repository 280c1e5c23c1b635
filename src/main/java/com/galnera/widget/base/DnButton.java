/*
 * Reads day and night text and background colour resources from the XML attributes once at
 * construction, then applies the set that matches UserCache.isDarkMode. It reapplies the stored
 * set each time darkModeChange reports a switch. The support setters change colours after that,
 * and setTextColorSupport picks the light twin of a _dark colour when the app is in light mode.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.DarkColorUtils;

import darkmode.DarkModeAware;

/**
 * Button whose text and background colours follow dark mode.
 */
public class DnButton extends BaseButton implements DarkModeAware {

    /**
     * Placeholders only; initAttributes replaces both arrays with what DarkColorUtils parses
     * before anything is applied.
     */
    private int[] textColorIds = new int[12];
    private int[] backgroundIds = new int[3];
    
    public DnButton(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DnButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DnButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void applyDarkMode(boolean darkMode) {
        DarkColorUtils.applyTextColors(this, darkMode, textColorIds);
        DarkColorUtils.applyThemeColors(this, darkMode, backgroundIds);
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        super.initAttributes(context, attrs);
        textColorIds = DarkColorUtils.parseTextAttrs(context, attrs);
        backgroundIds = DarkColorUtils.parseBackgroundAttrs(this, context, attrs);
        // The first pass uses the mode that is current at construction; later switches arrive
        // through darkModeChange.
        applyDarkMode(UserCache.isDarkMode);
    }

    @Override
    public void darkModeChange(boolean darkMode) {
        applyDarkMode(darkMode);
    }
    
    /**
     * These setters go through ColorUtils and leave backgroundIds unchanged, and darkModeChange
     * keeps using backgroundIds.
     */
    public void setBackgroundColorSupport(@ColorRes int colorResId) {
        ColorUtils.setBackgroundColor(this, colorResId);
    }

    public void setBackgroundResourceSupport(@DrawableRes int drawableResId) {
        ColorUtils.setBackgroundResource(this, drawableResId);
    }

    public void setTextColorSupport(@ColorRes int colorResId) {
        try {
            Context context = getContext();
            if (context == null) {
                return;
            }

            if (UserCache.isDarkMode) {
                setTextColor(ContextCompat.getColor(context, colorResId));
            } else {
                String resourceEntryName = context.getResources().getResourceEntryName(colorResId);
                // In light mode a name such as text_main_dark maps to text_main_light among this
                // app's color resources; because the name ends with _dark, lastIndexOf strips
                // exactly that suffix.
                if (resourceEntryName.endsWith("_dark")) {
                    String lightName = resourceEntryName.substring(0, resourceEntryName.lastIndexOf("_dark")) + "_light";
                    int id = context.getResources()
                            .getIdentifier(lightName, "color", context.getPackageName());
                    // If no such light colour exists, getIdentifier gives 0 and getColor throws;
                    // the catch below only logs it, so the text colour stays unchanged.
                    setTextColor(ContextCompat.getColor(context, id));
                } else {
                    setTextColor(ContextCompat.getColor(context, colorResId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

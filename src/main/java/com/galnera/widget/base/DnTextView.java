/*
 * Applies dark or light text and background colors to a TextView. initAttributes runs from every
 * constructor after the superclass one. It parses text color ids and background ids from the XML
 * attributes and applies the mode held by UserCache.isDarkMode. darkModeChange reapplies both
 * sets. setTextColorSupport sets one color at runtime by swapping a "_dark" resource for its
 * "_light" counterpart when not in dark mode.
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
 * 支持夜间模式的 TextView
 */
public class DnTextView extends BaseTextView implements DarkModeAware {

    /**
     * Both arrays are replaced by the parse results in initAttributes. Their layout is decided by
     * DarkColorUtils and is not indexed in this class.
     */
    private int[] textColorIds = new int[12];
    private int[] backgroundIds = new int[3];
    
    public DnTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DnTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DnTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void applyDarkMode(boolean darkMode) {
        // Text colors are applied before the background on every switch.
        DarkColorUtils.applyTextColors(this, darkMode, textColorIds);
        DarkColorUtils.applyThemeColors(this, darkMode, backgroundIds);
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        super.initAttributes(context, attrs);
        textColorIds = DarkColorUtils.parseTextAttrs(context, attrs);
        // Unlike the text parser, this one also receives the view itself.
        backgroundIds = DarkColorUtils.parseBackgroundAttrs(this, context, attrs);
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

    /**
     * Reads UserCache.isDarkMode at call time. In dark mode the given color is used as is. Otherwise a
     * "_dark" name is swapped for its "_light" sibling, e.g. "title_dark" to "title_light".
     */
    public void setTextColorSupport(@ColorRes int colorResId) {
        try {
            Context context = getContext();
            if (context == null) {
                return;
            }

            // Reads the global flag at call time, not the mode last passed to darkModeChange.
            if (UserCache.isDarkMode) {
                setTextColor(ContextCompat.getColor(context, colorResId));
            } else {
                String resourceEntryName = context.getResources().getResourceEntryName(colorResId);
                if (resourceEntryName.endsWith("_dark")) {
                    String lightName = resourceEntryName.substring(0, resourceEntryName.lastIndexOf("_dark")) + "_light";
                    int id = context.getResources()
                            .getIdentifier(lightName, "color", context.getPackageName());
                    setTextColor(ContextCompat.getColor(context, id));
                } else {
                    // Colors whose names do not end in "_dark" are used unchanged in both modes.
                    setTextColor(ContextCompat.getColor(context, colorResId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

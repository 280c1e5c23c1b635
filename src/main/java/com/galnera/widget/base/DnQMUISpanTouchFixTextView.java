/*
 * A span-touch text view that switches both tint and background between dark and light values
 * parsed from its attributes. It also offers a text-color setter that maps "_dark" color names to
 * their "_light" counterparts outside dark mode. Each constructor calls initAttributes after
 * super, which parses both arrays and applies UserCache.isDarkMode. darkModeChange then reapplies
 * the arrays on later switches.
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

public class DnQMUISpanTouchFixTextView extends BaseQMUISpanTouchFixTextView implements DarkModeAware {

    /**
     * The twelve-entry and three-entry defaults hold only until initAttributes replaces both
     * arrays with parsed ones.
     */
    private int[] tintColors = new int[12];
    private int[] backgroundColors = new int[3];

    public DnQMUISpanTouchFixTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DnQMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DnQMUISpanTouchFixTextView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        initAttributes(context, attrs);
    }

    /**
     * Calls no superclass initAttributes. It only parses the two arrays and applies the current
     * mode.
     */
    protected void initAttributes(Context context, AttributeSet attrs) {
        tintColors = DarkColorUtils.parseTintColorAttrs(context, attrs);
        backgroundColors = DarkColorUtils.parseColorAttrs(context, attrs);
        applyDarkMode(UserCache.isDarkMode);
    }

    @Override
    public void darkModeChange(boolean isDarkMode) {
        applyDarkMode(isDarkMode);
    }

    public void setBackgroundColorSupport(@ColorRes int colorRes) {
        ColorUtils.setBackgroundColorCompat(this, colorRes);
    }

    public void setBackgroundResourceSupport(@DrawableRes int drawableRes) {
        ColorUtils.setBackgroundResourceCompat(this, drawableRes);
    }

    /**
     * Sets the text color from a color resource. When UserCache.isDarkMode is true the resource is used
     * as given. Otherwise a name ending in "_dark" is swapped for its "_light" counterpart, e.g.
     * body_dark becomes body_light.
     */
    public void setTextColorSupport(@ColorRes int colorRes) {
        // The result follows UserCache.isDarkMode at call time, not the flag last passed to
        // darkModeChange.
        try {
            Context context = getContext();
            if (context == null) {
                return;
            }
            if (UserCache.isDarkMode) {
                setTextColor(ContextCompat.getColor(context, colorRes));
                return;
            }
            String resourceEntryName = context.getResources().getResourceEntryName(colorRes);
            // Names without the "_dark" suffix are used as given in either mode.
            if (!(resourceEntryName.endsWith(DnCommonTabLayout.DARK_SUFFIX))) {
                setTextColor(ContextCompat.getColor(context, colorRes));
                return;
            }
            // Cuts at the trailing "_dark". If no light color exists, getIdentifier returns 0 and
            // getColor throws. The catch logs it and the text color stays as it was.
            String sourceName = resourceEntryName.substring(0, resourceEntryName.lastIndexOf(DnCommonTabLayout.DARK_SUFFIX)) + DnCommonTabLayout.LIGHT_SUFFIX;
            int destinationColorId = context.getResources().getIdentifier(sourceName, "color", context.getPackageName());
            setTextColor(ContextCompat.getColor(context, destinationColorId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tint is applied before background, and both use the same flag.
     */
    private void applyDarkMode(boolean isDarkMode) {
        DarkColorUtils.applyTintColors(this, isDarkMode, tintColors);
        DarkColorUtils.applyBackgroundColors(this, isDarkMode, backgroundColors);
    }
}

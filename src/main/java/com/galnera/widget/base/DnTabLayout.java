/*
 * Makes a TabLayout's normal and selected tab text colors follow dark mode. When constructed, it
 * records each "_dark" color reference on the two tab text attributes. Alongside it, it stores the
 * "_light" color with the same stem, found by name. darkModeChange applies the generic theme
 * colors, then sets both text colors together from the pair matching the mode. The first apply
 * runs at the end of the constructor, using UserCache.isDarkMode.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.galnera.utils.UserCache;
import com.galnera.utils.DarkColorUtils;

import darkmode.DarkModeAware;

/**
 * 支持夜间模式的 TabLayout
 */
public class DnTabLayout extends BaseTabLayout implements DarkModeAware {

    public static final String DARK_SUFFIX = "_dark";
    public static final String LIGHT_SUFFIX = "_light";
    private static final String TAB_TEXT_COLOR_KEY = "tabTextColor";
    private static final String SELECTED_TAB_TEXT_COLOR_KEY = "tabSelectedTextColor";
    /**
     * Slots 0/1 hold the dark/light ids for tabTextColor and slots 2/3 those for
     * tabSelectedTextColor. Zero means not recorded.
     */
    private final int[] tabColorIds = new int[4];
    private final int[] themeAttrs;

    public DnTabLayout(Context context) {
        this(context, null);
    }

    public DnTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DnTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        themeAttrs = DarkColorUtils.parseThemeAttrs(context, attrs);

        // 记录 "_dark" 颜色资源及其对应的 "_light" 颜色资源
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String attributeValue = attrs.getAttributeValue(i);
            if (attributeValue.startsWith("@")) {
                int colorId = 0;
                try {
                    colorId = Integer.parseInt(attributeValue.substring(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (colorId != 0) {
                    String resourceEntryName = context.getResources().getResourceEntryName(colorId);
                    if (resourceEntryName.endsWith(DARK_SUFFIX)) {
                        // endsWith has already matched, so lastIndexOf finds the trailing suffix,
                        // e.g. "tab_dark" becomes "tab_light".
                        String lightName = resourceEntryName.substring(0, resourceEntryName.lastIndexOf(DARK_SUFFIX)) + LIGHT_SUFFIX;
                        String attributeName = attrs.getAttributeName(i);
                        switch (attributeName) {
                            case TAB_TEXT_COLOR_KEY:
                                tabColorIds[0] = colorId;
                                tabColorIds[1] = context.getResources()
                                        .getIdentifier(lightName, "color", context.getPackageName());
                                break;
                            case SELECTED_TAB_TEXT_COLOR_KEY:
                                tabColorIds[2] = colorId;
                                tabColorIds[3] = context.getResources()
                                        .getIdentifier(lightName, "color", context.getPackageName());
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
        // Placed after the loop so the recorded pairs exist when the first apply reads them.
        darkModeChange(UserCache.isDarkMode);

    }

    @Override
    public void darkModeChange(boolean darkMode) {
        try {
            DarkColorUtils.applyThemeColors(this, darkMode, themeAttrs);

            Context context = getContext();
            if (context == null) {
                return;
            }
            // Both colors are set in one setTabTextColors call with no zero check. If either
            // chosen id is 0, getColor throws, the catch below prints it, and neither text color
            // changes.
            setTabTextColors(ContextCompat.getColor(context, darkMode ? tabColorIds[0] : tabColorIds[1]),
                    ContextCompat.getColor(context, darkMode ? tabColorIds[2] : tabColorIds[3]));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

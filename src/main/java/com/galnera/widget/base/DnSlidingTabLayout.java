/*
 * Extends the flyco SlidingTabLayout so its indicator and tab text colors follow dark mode. The
 * three-argument constructor scans every XML attribute for a color reference whose entry name ends
 * in "_dark". For each one it looks up the "_light" color with the same stem by name and stores
 * both ids. darkModeChange first applies the generic theme colors. It then sets the indicator,
 * selected-text and unselected-text colors from the stored pair that matches the mode. The
 * constructor calls darkModeChange once the scan ends, so the view starts in the mode held by
 * UserCache.isDarkMode.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnera.utils.UserCache;
import com.galnera.utils.DarkColorUtils;

import darkmode.DarkModeAware;

/**
 * 支持夜间模式的 SlidingTabLayout
 */
public class DnSlidingTabLayout extends SlidingTabLayout implements DarkModeAware {

    public static final String DARK_SUFFIX = "_dark";
    public static final String LIGHT_SUFFIX = "_light";
    private static final String INDICATOR_COLOR_KEY = "tl_indicator_color";
    private static final String TEXT_SELECT_COLOR_KEY = "tl_textSelectColor";
    private static final String TEXT_UNSELECT_COLOR_KEY = "tl_textUnselectColor";
    /**
     * Pairs of (dark, light) ids: slots 0/1 for the indicator, 2/3 for selected text, 4/5 for
     * unselected text. A zero slot is left unmanaged by darkModeChange.
     */
    private final int[] tabColorIds = new int[6];
    private final int[] themeAttrs;

    public DnSlidingTabLayout(Context context) {
        // Both shorter constructors chain here with default style 0, so the attribute scan and the
        // first apply run exactly once.
        this(context, null);
    }

    public DnSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DnSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        themeAttrs = DarkColorUtils.parseThemeAttrs(context, attrs);

        // 记录 "_dark" 颜色资源及其对应的 "_light" 颜色资源
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String attributeValue = attrs.getAttributeValue(i);
            // Only values starting with "@" followed by a numeric id are considered. If the rest
            // does not parse as an integer, colorId stays 0 and the attribute is skipped.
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
                        // Drops the last five characters and adds the light suffix, e.g.
                        // "tab_text_dark" becomes "tab_text_light".
                        String lightName = resourceEntryName.substring(0, resourceEntryName.length() - DARK_SUFFIX.length()) + LIGHT_SUFFIX;
                        String attributeName = attrs.getAttributeName(i);
                        // Attributes other than the three tab color keys are ignored, even when
                        // they reference a "_dark" color.
                        switch (attributeName) {
                            case INDICATOR_COLOR_KEY:
                                tabColorIds[0] = colorId;
                                // getIdentifier returns 0 when no color has the light name, so
                                // that pair stays half-filled and light mode leaves this color
                                // untouched.
                                tabColorIds[1] = context.getResources()
                                        .getIdentifier(lightName, "color", context.getPackageName());
                                break;
                            case TEXT_UNSELECT_COLOR_KEY:
                                tabColorIds[4] = colorId;
                                tabColorIds[5] = context.getResources()
                                        .getIdentifier(lightName, "color", context.getPackageName());
                                break;
                            case TEXT_SELECT_COLOR_KEY:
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
        // Must run after the loop so the recorded ids are applied in the current UserCache.isDarkMode
        // mode.
        darkModeChange(UserCache.isDarkMode);
    }

    @Override
    public void darkModeChange(boolean darkMode) {
        try {
            // Runs before the tab colors, so the generic theme colors are set even if a later step
            // throws.
            DarkColorUtils.applyThemeColors(this, darkMode, themeAttrs);

            Context context = getContext();
            if (context == null) {
                return;
            }

            // Zero ids are skipped, so colors that were not recorded keep whatever the library set
            // from XML.
            int indicatorColorId = darkMode ? tabColorIds[0] : tabColorIds[1];
            if (indicatorColorId != 0) {
                setIndicatorColor(ContextCompat.getColor(context, indicatorColorId));
            }

            int selectColorId = darkMode ? tabColorIds[2] : tabColorIds[3];
            if (selectColorId != 0) {
                setTextSelectColor(ContextCompat.getColor(context, selectColorId));
            }
            int unselectColorId = darkMode ? tabColorIds[4] : tabColorIds[5];
            if (unselectColorId != 0) {
                setTextUnselectColor(ContextCompat.getColor(context, unselectColorId));
            }

        } catch (Exception e) {
            // Any exception stops the remaining color updates for this switch and is only printed.
            e.printStackTrace();
        }
    }

}

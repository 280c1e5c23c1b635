/*
 * A tab layout whose indicator and text colors swap between paired "_dark" and "_light" color
 * resources, and whose background switches from a parsed attribute array. The constructor scans
 * the raw attributes. For the indicator, selected-text and unselected-text attributes that
 * reference a color whose name ends in "_dark", it records that id and the id of the matching
 * "_light" name. It then applies UserCache.isDarkMode, and darkModeChange reuses the stored ids on
 * later switches.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.flyco.tablayout.CommonTabLayout;
import com.galnera.utils.UserCache;
import com.galnera.utils.DarkColorUtils;

import darkmode.DarkModeAware;

public class DnCommonTabLayout extends CommonTabLayout implements DarkModeAware{

    /**
     * DnQMUISpanTouchFixTextView reuses these suffixes for the same name swap.
     */
    public static final String LIGHT_SUFFIX = "_light";
    public static final String DARK_SUFFIX = "_dark";

    private static final String INDICATOR_COLOR_ATTR = "tl_indicator_color";
    private static final String SELECT_TEXT_COLOR_ATTR = "tl_textSelectColor";
    private static final String UNSELECT_TEXT_COLOR_ATTR = "tl_textUnselectColor";

    private final int[] attrColors;
    /**
     * Holds three dark/light id pairs: 0 and 1 for the indicator, 2 and 3 for selected text, and 4
     * and 5 for unselected text. A 0 means no id was recorded.
     */
    private final int[] darkModeColors = new int[6];


    public DnCommonTabLayout(Context context) {
        this(context, null);
    }

    public DnCommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DnCommonTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attrColors = DarkColorUtils.parseColorAttrs(context, attrs);
        for (int index = 0; attrs != null && index < attrs.getAttributeCount(); index++) {
            String attributeValue = attrs.getAttributeValue(index);
            // A resource reference shows up in the raw value as "@" followed by its decimal id.
            // Text that fails to parse leaves colorId at 0, and the attribute is skipped.
            if (attributeValue.startsWith("@")) {
                int colorId = 0;
                try {
                    colorId = Integer.parseInt(attributeValue.substring(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (colorId == 0) {
                    continue;
                }
                String resourceEntryName = context.getResources().getResourceEntryName(colorId);
                if (!resourceEntryName.endsWith(DARK_SUFFIX)) {
                    continue;
                }
                // Cuts at the trailing "_dark", e.g. tab_text_dark becomes tab_text_light.
                // getIdentifier yields 0 if no such color exists.
                String lightRes = resourceEntryName.substring(0, resourceEntryName.lastIndexOf(DARK_SUFFIX)) + LIGHT_SUFFIX;
                // Attributes with any other name are ignored, even when they point at a "_dark"
                // color.
                switch (attrs.getAttributeName(index)) {
                    case INDICATOR_COLOR_ATTR:
                        darkModeColors[0] = colorId;
                        darkModeColors[1] = context.getResources().getIdentifier(lightRes, "color", context.getPackageName());
                        break;
                    case SELECT_TEXT_COLOR_ATTR:
                        darkModeColors[2] = colorId;
                        darkModeColors[3] = context.getResources().getIdentifier(lightRes, "color", context.getPackageName());
                        break;
                    case UNSELECT_TEXT_COLOR_ATTR:
                        darkModeColors[4] = colorId;
                        darkModeColors[5] = context.getResources().getIdentifier(lightRes, "color", context.getPackageName());
                        break;
                }
            }
        }
        // Applies the starting state from UserCache.isDarkMode.
        darkModeChange(UserCache.isDarkMode);
    }

    @Override
    public void darkModeChange(boolean isDarkMode) {
        // Any exception is printed and ends the method, so a failure on the indicator leaves the
        // text colors as they were.
        try {
            DarkColorUtils.applyBackgroundColors(this, isDarkMode, attrColors);
            Context context = getContext();
            if (context == null) {
                return;
            }
            int colorId = isDarkMode ? darkModeColors[0] : darkModeColors[1];
            // A zero id keeps the color CommonTabLayout already holds, for example an unselected
            // color given as a literal instead of a "_dark" resource.
            if (colorId != 0) {
                setIndicatorColor(ContextCompat.getColor(context, colorId));
            }
            colorId = isDarkMode ? darkModeColors[2] : darkModeColors[3];
            if (colorId != 0) {
                setTextSelectColor(ContextCompat.getColor(context, colorId));
            }
            colorId = isDarkMode ? darkModeColors[4] : darkModeColors[5];
            if (colorId != 0) {
                setTextUnselectColor(ContextCompat.getColor(context, colorId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Maps the stored article font-size level (1 to 6) to a text scale factor and to a style name.
 * Level 3 and any value outside 1 to 6 fall back to 1.0 and "font-100".
 */
package com.galnera.module.articledetail.annotation;

import app.font.FontSizeLevel;

import com.galnera.db.sp.PersistenceUtils;

public class ArticleFontSizeUtils {

    public static float getScaleByGear(@FontSizeLevel int gear) {
        switch (gear) {
            case 1:
                return 0.8f;
            case 2:
                return 0.9f;
            case 3:
                // Level 3 leaves the switch and reaches the shared 1.0 return, the same way as
                // unknown levels do.
                break;
            case 4:
                return 1.1f;
            case 5:
                return 1.3f;
            case 6:
                return 1.5f;
        }
        return 1.0f;
    }

    public static String getDefaultTextSizeStyle() {
        // scale holds the level number, not a factor. For example, level 5 gives "font-130",
        // matching the 1.3 from getScaleByGear.
        int scale = PersistenceUtils.getArticleFontSize();
        String mFontStyle;
        switch (scale) {
            case 6:
                mFontStyle = "font-150";
                break;
            case 5:
                mFontStyle = "font-130";
                break;
            case 4:
                mFontStyle = "font-110";
                break;
            case 2:
                mFontStyle = "font-90";
                break;
            case 1:
                mFontStyle = "font-80";
                break;
            default:
                mFontStyle = "font-100";
                break;
        }
        return mFontStyle;
    }
}

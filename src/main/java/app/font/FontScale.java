/*
 * Turns an article font-size level into either a font class-name string or a numeric scale factor.
 * Both methods map the same six FontSizeLevel values in the same order, from 80% up to 150%. Any
 * other value falls back to the 100% entry.
 */
package app.font;

import com.galnera.db.sp.GalneraSpCache;

public class FontScale {

    /**
     * The level is read from the stored article font-size setting rather than passed in, so the
     * result follows whatever was last saved there.
     */
    public static String getFontClassName() {
        int level = GalneraSpCache.getArticleFontSize();
        String fontClassName;
        switch (level) {
            case FontSizeLevel.LEVEL_1:
                fontClassName = "font-80";
                break;
            case FontSizeLevel.LEVEL_2:
                fontClassName = "font-90";
                break;
            case FontSizeLevel.LEVEL_3:
                fontClassName = "font-100";
                break;
            case FontSizeLevel.LEVEL_4:
                fontClassName = "font-110";
                break;
            case FontSizeLevel.LEVEL_5:
                fontClassName = "font-130";
                break;
            case FontSizeLevel.LEVEL_6:
                fontClassName = "font-150";
                break;
            // A stored value outside 1 to 6 gives the same name as LEVEL_3.
            default:
                fontClassName = "font-100";
                break;
        }
        return fontClassName;
    }

    /**
     * Each factor matches the percentage in the class name for the same level. For example,
     * LEVEL_5 gives 1.3f here and "font-130" above.
     */
    public static float getFontScale(@FontSizeLevel int level) {
        float fontScale;
        switch (level) {
            case FontSizeLevel.LEVEL_1:
                fontScale = 0.8f;
                break;
            case FontSizeLevel.LEVEL_2:
                fontScale = 0.9f;
                break;
            case FontSizeLevel.LEVEL_3:
                fontScale = 1f;
                break;
            case FontSizeLevel.LEVEL_4:
                fontScale = 1.1f;
                break;
            case FontSizeLevel.LEVEL_5:
                fontScale = 1.3f;
                break;
            case FontSizeLevel.LEVEL_6:
                fontScale = 1.5f;
                break;
            // Unknown levels scale by 1, the same as LEVEL_3.
            default:
                fontScale = 1f;
                break;
        }
        return fontScale;
    }
}

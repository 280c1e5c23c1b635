package theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galnera.utils.DarkColorUtils;
import com.galnera.utils.UserCache;

/**
 * Applies, once at construction, the dark/light colours that a plain (non-Dn) base view declares in XML.
 */
public final class ThemeHelper {

    private ThemeHelper() {
    }

    public static void applyAttributes(View view, Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        boolean darkMode = UserCache.isDarkMode;
        DarkColorUtils.applyBackgroundColors(view, darkMode, DarkColorUtils.parseColorAttrs(context, attrs));
        if (view instanceof TextView) {
            DarkColorUtils.applyTextColors((TextView) view, darkMode, DarkColorUtils.parseTextAttrs(context, attrs));
        }
    }
}

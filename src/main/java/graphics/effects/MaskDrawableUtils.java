/*
 * Static helper that loads a drawable resource and turns a null result into an
 * IllegalArgumentException, so a returned mask is never null.
 */
package graphics.effects;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class MaskDrawableUtils {
    private MaskDrawableUtils() {

    }

    public static Drawable loadMaskDrawable(Context ctx, int maskResId) {
        Drawable maskDrawable = ctx.getDrawable(maskResId);
        if (maskDrawable == null) {
            throw new IllegalArgumentException("maskId is invalid");
        }
        return maskDrawable;
    }
}

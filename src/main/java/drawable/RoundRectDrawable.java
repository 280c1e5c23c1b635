package drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

/**
 * Solid rectangles with their own radius at each corner, filled with a colour resource.
 */
public class RoundRectDrawable {

    /**
     * Radii run clockwise from the top left: top left, top right, bottom right, bottom left.
     */
    public static GradientDrawable create(Context context, float topLeft, float topRight, float bottomRight, float bottomLeft, int colorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        drawable.setColor(ContextCompat.getColor(context, colorRes));
        return drawable;
    }
}

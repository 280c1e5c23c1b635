/*
 * Static helpers that build GradientDrawable shapes (stroked outlines, circles, filled rectangles
 * with per-corner radii, squares) and StateListDrawables built from them. The Res variants resolve
 * a color or drawable resource through ContextCompat and then pass the result to the int-color
 * method. Per-corner radii are expanded into the eight-value array that setCornerRadii takes: an x
 * and y pair for each corner, clockwise from top-left. No state is shared, and each call returns a
 * new drawable.
 */
package app.ui.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

/**
 * Drawable资源工厂类，提供Drawable创建的能力
 */
public class DrawableFactory {

    /**
     * Alpha fraction used by pressedStateDrawable; ColorUtils.setAlphaComponent replaces the
     * color's own alpha with about 80% opacity.
     */
    private static final float pressedAlpha = 0.8f;

    /**
     * Sets only an outline and one radius for all four corners; no fill color is set.
     */
    public static Drawable roundedStrokeDrawable(@ColorInt int strokeColor, int strokeWidth, float cornerRadius){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    /**
     * 构造四个角大小不同的圆角边框
     * @param cornerRadius 依次为左上、右上、右下、左下
     */
    public static Drawable strokeDrawableWithRadii(@ColorInt int strokeColor, int strokeWidth, float[] cornerRadius){
        // cornerRadius must hold at least four values, or the array read throws. For example, {8,
        // 8, 0, 0} becomes {8, 8, 8, 8, 0, 0, 0, 0}: rounded top, square bottom.
        float startTopCornerRadius = cornerRadius[0];
        float endTopCornerRadius = cornerRadius[1];
        float endBottomCornerRadius = cornerRadius[2];
        float startBottomCornerRadius = cornerRadius[3];

        float[] radius = new float[8];
        radius[0] = radius[1] = startTopCornerRadius;
        radius[2] = radius[3] = endTopCornerRadius;
        radius[4] = radius[5] = endBottomCornerRadius;
        radius[6] = radius[7] = startBottomCornerRadius;

        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadii(radius);
        return drawable;
    }

    /**
     * 创建圆形drawable
     * @param diameter 直径
     * @param color 填充颜色
     */
    public static Drawable circleDrawable(int diameter, @ColorInt int color){
        // setSize gives the oval an intrinsic width and height equal to the diameter. The gradient
        // type is set, but only a single solid color is applied.
        GradientDrawable secondDrawable = new GradientDrawable();

        secondDrawable.setShape(GradientDrawable.OVAL);
        secondDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        secondDrawable.setSize(diameter, diameter);
        secondDrawable.setColor(color);

        return secondDrawable;
    }

    public static Drawable circleDrawableRes(@NonNull Context context , int diameter, @ColorRes int colorRes){
        return circleDrawable(diameter, ContextCompat.getColor(context, colorRes));
    }

    /**
     * 创建各个角上的圆角弧度
     * @param topLeftCornerRadius 左上
     * @param topRightCornerRadius 右上
     * @param bottomRightCornerRadius 右下
     * @param bottomLeftCornerRadius 左下
     */
    public static Drawable cornerGradientDrawable(float topLeftCornerRadius,
                                                         float topRightCornerRadius,
                                                         float bottomRightCornerRadius,
                                                         float bottomLeftCornerRadius,
                                                         @ColorInt int color){
        // For example, (12, 12, 0, 0) gives {12, 12, 12, 12, 0, 0, 0, 0}: a card rounded only at
        // the top.
        float[] outerRadius = new float[]{topLeftCornerRadius, topLeftCornerRadius,
                topRightCornerRadius, topRightCornerRadius,
                bottomRightCornerRadius, bottomRightCornerRadius,
                bottomLeftCornerRadius, bottomLeftCornerRadius};

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadii(outerRadius);
        drawable.setColor(color);

        return drawable;
    }

    /**
     * Same radius on all four corners, passed to cornerGradientDrawable.
     */
    public static Drawable roundRectDrawable(float radius, @ColorInt int color){
        return cornerGradientDrawable(radius, radius, radius, radius, color);
    }

    public static Drawable roundRectDrawableRes(@NonNull Context context,
                                                float topLeftCornerRadius,
                                                float topRightCornerRadius,
                                                float bottomRightCornerRadius,
                                                float bottomLeftCornerRadius,
                                                @ColorRes int colorRes){
        return cornerGradientDrawable(
                topLeftCornerRadius,
                topRightCornerRadius,
                bottomRightCornerRadius,
                bottomLeftCornerRadius,
                ContextCompat.getColor(context, colorRes));
    }

    /**
     * 构造上下左右弧度相同的RoundRect形状
     * @param cornerRadius 圆角弧度
     */
    public static Drawable uniformRoundRectRes(@NonNull Context context, float cornerRadius, @ColorRes int colorRes){
        // Equal to roundRectDrawable, but with the color taken from a resource.
        return cornerGradientDrawable(cornerRadius, cornerRadius, cornerRadius, cornerRadius, ContextCompat.getColor(context, colorRes));
    }

    /**
     * 构造StateDrawable
     * @param enableDrawable 激活状态
     * @param disableDrawable  失活状态
     */
    public static Drawable stateDrawable(@NonNull Drawable enableDrawable, @NonNull Drawable disableDrawable){
        // StateListDrawable uses the first entry that matches, and the empty state set matches
        // every state. So the enabled entry must be added first; in the other order, the disabled
        // drawable would always show.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, enableDrawable);
        stateListDrawable.addState(new int[]{}, disableDrawable);
        return stateListDrawable;
    }

    /**
     * Same ordering as stateDrawable, with both drawables loaded from resources through
     * ContextCompat.getDrawable.
     */
    public static Drawable stateDrawableRes(@NonNull Context context, @DrawableRes int enable, @DrawableRes int disable){
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, ContextCompat.getDrawable(context, enable));
        stateListDrawable.addState(new int[]{}, ContextCompat.getDrawable(context, disable));
        return stateListDrawable;
    }

    /**
     * Builds the same shape as cornerGradientDrawable from the same arguments.
     */
    public static Drawable cornerRadiiDrawable(float topLeftCornerRadius,
                                               float topRightCornerRadius,
                                               float bottomRightCornerRadius,
                                               float bottomLeftCornerRadius,
                                               @ColorInt int color){
        float[] outerRadius = new float[]{topLeftCornerRadius, topLeftCornerRadius,
                topRightCornerRadius, topRightCornerRadius,
                bottomRightCornerRadius, bottomRightCornerRadius,
                bottomLeftCornerRadius, bottomLeftCornerRadius};

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadii(outerRadius);
        drawable.setColor(color);

        return drawable;
    }

    /**
     * 构造一个圆角矩形背景图，边长为 size，圆角半径为 size
     */
    public static Drawable solidSquareRoundRect(int size, @ColorInt int color){
        // With bounds of size by size, a radius of size is more than half the side.
        // GradientDrawable caps a single radius at half the shorter side, so the shape draws as a
        // circle.
        GradientDrawable drawable = new GradientDrawable();

        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setSize(size, size);
        drawable.setCornerRadius(size);
        drawable.setColor(color);

        return drawable;
    }

    public static Drawable solidSquareRoundRectRes(@NonNull Context context , int size, @ColorRes int colorRes){
        return solidSquareRoundRect(size, ContextCompat.getColor(context, colorRes));
    }

    /**
     * 构造按压状态的Drawable
     */
    public static Drawable pressedStateDrawable(float topLeftCornerRadius,
                                                float topRightCornerRadius,
                                                float bottomRightCornerRadius,
                                                float bottomLeftCornerRadius,
                                                @ColorInt int color){
        // Pressed state first, then the catch-all empty state, for the same first-match reason as
        // stateDrawable. Both entries share the same corners and differ only in alpha.
        StateListDrawable stateListDrawable = new StateListDrawable();

        stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
                cornerGradientDrawable(topLeftCornerRadius, topRightCornerRadius,
                        bottomRightCornerRadius, bottomLeftCornerRadius,
                        com.blankj.utilcode.util.ColorUtils.setAlphaComponent(color, pressedAlpha)));

        stateListDrawable.addState(new int[]{},
                cornerGradientDrawable(topLeftCornerRadius, topRightCornerRadius,
                        bottomRightCornerRadius, bottomLeftCornerRadius,
                        color));

        return stateListDrawable;
    }

    /**
     * Resolves the color resource once, then builds both the pressed and normal shapes from it.
     */
    public static Drawable pressedStateDrawableRes(@NonNull Context context,
                                                   float topLeftCornerRadius,
                                                   float topRightCornerRadius,
                                                   float bottomRightCornerRadius,
                                                   float bottomLeftCornerRadius,
                                                   @ColorRes int colorRes){
        return pressedStateDrawable(topLeftCornerRadius,
                topRightCornerRadius,
                bottomRightCornerRadius,
                bottomLeftCornerRadius,
                ContextCompat.getColor(context, colorRes));
    }

}

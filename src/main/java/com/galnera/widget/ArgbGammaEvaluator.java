/*
 * Blends two packed ARGB colors for property animators. Each RGB channel is scaled to 0..1 and
 * raised to the power 2.2, the resulting linear values are interpolated by the fraction, and the
 * blend is raised to 1/2.2 before repacking. Alpha is interpolated directly.
 */
package com.galnera.widget;

import android.animation.TypeEvaluator;

/**
 * Interpolates between colors using gamma adjustment to simulate natural-looking light transitions.
 */
public class ArgbGammaEvaluator implements TypeEvaluator {

    /**
     * The evaluator holds no fields, so one shared instance can serve every animator.
     */
    private static final ArgbGammaEvaluator INSTANCE = new ArgbGammaEvaluator();

    public static ArgbGammaEvaluator getInstance() {
        return INSTANCE;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // color components are converted to linear space before interpolating
        int startInt = (Integer) startValue;
        final float startA = ((startInt >> 24) & 0xff) / 255.0f;
        final float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255.0f, 2.2);
        final float startG = (float) Math.pow(((startInt >> 8) & 0xff) / 255.0f, 2.2);
        final float startB = (float) Math.pow((startInt & 0xff) / 255.0f, 2.2);

        int endInt = (Integer) endValue;
        final float endA = ((endInt >> 24) & 0xff) / 255.0f;
        final float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255.0f, 2.2);
        final float endG = (float) Math.pow(((endInt >> 8) & 0xff) / 255.0f, 2.2);
        final float endB = (float) Math.pow((endInt & 0xff) / 255.0f, 2.2);

        // interpolate and gamma correct the light
        final float a = startA + (fraction * (endA - startA));
        // Example: halfway from black to white the linear red is 0.5, and 0.5^(1/2.2) ≈ 0.730
        // gives 186, not the plain midpoint of 128.
        final float r = (float) Math.pow((startR + (fraction * (endR - startR))), (1.0 / 2.2));
        final float g = (float) Math.pow((startG + (fraction * (endG - startG))), (1.0 / 2.2));
        final float b = (float) Math.pow((startB + (fraction * (endB - startB))), (1.0 / 2.2));

        int result = Math.round(a * 255) << 24 | Math.round(r * 255) << 16 | Math.round(g * 255) << 8 | Math.round(b * 255);

        return result;
    }
}

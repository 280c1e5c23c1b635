package com.galnera.utils;

import android.content.Context;
import android.graphics.Bitmap;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Fluent setters, then blur(). The result is a scaled-down blurred copy, or null.
 */
public class ImageBlurrer {

    private static final String TAG = "BlurBitmap";

    /**
     * 1/8 sampling: an 800x600 bitmap is blurred at 100x75.
     */
    private static final float DEFAULT_SCALE = 0.125f;


    private Bitmap bitmap;
    private float         scale     = DEFAULT_SCALE;
    private float         radius    = 10.0f;  //默认半径
    private Context       context;

    public ImageBlurrer(Context context) {
        // Keeps the application context so the helper never holds an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * @param bitmap 需要模糊的图片
     */
    public ImageBlurrer setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    /**
     * @param sampling 缩放倍数,越大模糊效果越高
     */
    public ImageBlurrer setSampling(int sampling) {
        // sampling 4 gives scale 0.25. sampling must be positive.
        scale = 1f / (float) sampling;
        return this;
    }

    public ImageBlurrer setRadius(int radius) {
        this.radius = radius;
        return this;
    }



    private static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius,
                                     float scale) {

        DebugLog.logInfo(TAG, "origin size:" + bitmap.getWidth() + "*" + bitmap.getHeight());
        // Scale the bitmap down before blurring it
        Bitmap source = bitmap;
        bitmap = Bitmap.createScaledBitmap(bitmap,
                                           Math.round(bitmap.getWidth() * scale),
                                           Math.round(bitmap.getHeight() * scale), false);
        if (bitmap == source) {
            bitmap = source.copy(source.getConfig(), true);
        }
        if (radius <= 0) {
            return bitmap;
        }

        // The scaled bitmap is both the blur source and the destination that allOut copies back
        // into.
        RenderScript rs = RenderScript.create(context);
        try {
            DebugLog.logInfo(TAG, "scale size:" + bitmap.getWidth() + "*" + bitmap.getHeight());

            // Create the in/out Allocations with the Renderscript and the bitmap
            Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
            Allocation allOut = Allocation.createTyped(rs, allIn.getType());

            // Create an Intrinsic Blur Script using the Renderscript
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs,
                                                                  Element.U8_4(rs));

            // Set the input and the radius of the blur
            blur.setInput(allIn);
            // ScriptIntrinsicBlur accepts only radii above 0 and up to 25. blur() caps the radius at
            // 25, and a radius of 0 returns the scaled bitmap unblurred above.
            blur.setRadius(radius);

            // Perform the Renderscript
            blur.forEach(allOut);

            // Copy the result of the out Allocation back to the bitmap
            allOut.copyTo(bitmap);
        } finally {
            // After finishing everything, we destroy the Renderscript.
            rs.destroy();
        }

        return bitmap;
    }

    /**
     * Returns null when no bitmap is set or when blurring throws.
     */
    public Bitmap blur() {
        if (bitmap == null)
            return null;

        // The clamp writes back to the field, so later calls also see the clamped radius.
        if (radius < 0)
            radius = 0.0f;

        if (radius > 25)
            radius = 25.0f;

        try {
            return blurBitmap(context, bitmap, radius, scale);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

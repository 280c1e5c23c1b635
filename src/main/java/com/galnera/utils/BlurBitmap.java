/*
 * Fluent blur helper. Callers set a downscale divisor, a radius and a source bitmap, then blur()
 * shrinks the bitmap and runs RenderScript's intrinsic blur on the smaller copy. The caller's
 * bitmap is only read; a new bitmap at the reduced size is returned. blur() gives null when no
 * source was set or when an exception is thrown on the way.
 */
package com.galnera.utils;

import android.content.Context;
import android.graphics.Bitmap;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Example:
 *
 * 1、实例化
 *
 * <pre>
 * BlurBitmap bitmap = new BlurBitmap(this);
 * </pre>
 *
 * 2、模糊
 *
 * <pre>
 * Bitmap blurBitmap = bitmap.scale(scale)
 *                           .radius(radius)
 *                           .bitmap(origin).blur();
 * </pre>
 */
public class BlurBitmap {

    private static final String TAG = "BlurBitmap";

    /**
     * The default shrink factor is 1/8, so an 800x600 source is blurred at 100x75.
     */
    private static final float SCALE = 1 / 8.0f;
    private Context mContext;
    private float mScale = SCALE;
    private float mRadius = 10;
    private Bitmap mBitmap;

    public BlurBitmap(Context context) {
        mContext = context.getApplicationContext();
    }

    public BlurBitmap scale(int scale) {
        // Takes a divisor, not a factor: scale(4) stores 0.25.
        mScale = 1 / (float) scale;
        return this;
    }

    public BlurBitmap radius(int radius) {
        mRadius = radius;
        return this;
    }

    public BlurBitmap bitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        return this;
    }

    public Bitmap blur() {
        Bitmap result = null;
        if (null == mBitmap) {
            return result;
        }
        // 取值限定
        if (mRadius < 0) {
            mRadius = 0;
        }
        if (mRadius > 25) {
            mRadius = 25;
        }
        try {
             result = rsBlur(mContext, mBitmap, mRadius, mScale);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static Bitmap rsBlur(Context context, Bitmap source, float radius, float scale) {
        LogUtil.i(TAG, "origin size:" +source.getWidth() + "*" +source.getHeight());
        // Math.round keeps sizes such as 1000 * 0.125 = 125 exact. A source small enough to round
        // to 0 is rejected by createScaledBitmap, and blur() turns that into null.
        int w = Math.round(source.getWidth() * scale);
        int h = Math.round(source.getHeight() * scale);

        Bitmap image = Bitmap.createScaledBitmap(source, w, h, false);
        // createScaledBitmap may hand back the source itself when the size is unchanged (a divisor
        // of 1). The mutable copy keeps copyTo from overwriting the caller's bitmap.
        if (image == source) {
            image = source.copy(source.getConfig(), true);
        }

        if (radius <= 0) {
            return image;
        }

        // Each call creates its own RenderScript context and destroys it in finally, even if the
        // script throws.
        RenderScript rs = RenderScript.create(context);
        try {
            LogUtil.i(TAG, "scale size:" +image.getWidth() + "*" +image.getHeight());
            final Allocation input = Allocation.createFromBitmap(rs, image);
            // The output allocation shares the input's type. The blur reads input and writes
            // output, which is then copied back into image.
            final Allocation output = Allocation.createTyped(rs, input.getType());
            final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(input);
            // Set the blur radius
            script.setRadius(radius);
            // Start the ScriptIntrinisicBlur
            script.forEach(output);
            // Copy the output to the blurred bitmap
            output.copyTo(image);
        } finally {
            rs.destroy();
        }

        return image;
    }
}

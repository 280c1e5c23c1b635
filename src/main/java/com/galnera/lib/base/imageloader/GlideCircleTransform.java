/*
 * Crops a Glide bitmap to the largest centred square and paints it as a circle with anti-aliasing.
 * The transform has no settings, so the cache key, equals and hashCode make every instance
 * interchangeable for Glide's caches.
 */
package com.galnera.lib.base.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideCircleTransform extends BitmapTransformation {

    private static final String transformId = GlideCircleTransform.class.getName();
    private static final byte[] transformIdBytes = transformId.getBytes(Key.CHARSET);

    /**
     * For example, an 80x120 source gives size 80, x = 0 and y = 20, and the circle then has
     * radius 40 in an 80x80 bitmap.
     */
    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // Uses the pool bitmap without a null check, as the rounded-corner transform does.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        //指定 Shader 以及 TILE_X 和 TILE_Y 模式
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        // Pixels outside the circle are left untouched, so they show whatever the pooled bitmap
        // already holds.
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the class name goes in, which matches equals treating all instances as the same.
        messageDigest.update(transformIdBytes);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
                               int outHeight) {
        return cropCircle(pool, toTransform);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Also true for subclass instances, because the check uses instanceof.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        // A fixed value, so that every instance hashes alike, as equals requires.
        return 393223591;
    }
}

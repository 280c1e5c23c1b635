/*
 * The radius is given in dp at construction and converted to pixels with the system display
 * density. setRadius can later replace it with a raw pixel value. Glide calls transform with the
 * target size, and the cropped bitmap becomes the shader that fills a rounded rectangle on a
 * pooled bitmap. equals, hashCode and updateDiskCacheKey all depend on the radius, so transforms
 * with different radii get separate cache entries.
 */
package com.galnera.pro.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that draws the bitmap returned by TransformationUtils.centerCrop into an ARGB_8888 bitmap from the
 * pool, with rounded corners of radius pixels.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.galnera.pro.util.GlideRoundTransform";
    /**
     * Class-id bytes written first into every disk cache key. Key.CHARSET is Glide's UTF-8
     * charset.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    private float radius;

    /**
     * The context is not read; this constructor gives a 4 dp radius.
     */
    public GlideRoundTransform(Context context) {
        this(4);
    }

    public GlideRoundTransform(int dp) {
        // Example: density 3.0 and 4 dp give a radius of 12 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        final Bitmap scale = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, scale);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap scale) {
        if (scale == null) {
            return null;
        }
        Bitmap result = pool.get(scale.getWidth(), scale.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(result);
        final Paint paint = new Paint();
        paint.setShader(new BitmapShader(scale, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The rectangle matches the shader bitmap's size exactly, so the CLAMP edge tiling is
        // never reached.
        RectF rectF = new RectF(0f, 0f, scale.getWidth(), scale.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    public String getId() {
        // The pixel radius is rounded, so for example 12.4 becomes 12.
        return getClass().getName() + Math.round(radius);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransform) {
            GlideRoundTransform other = (GlideRoundTransform) o;
            return radius == other.radius;
        }
        return false;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public int hashCode() {
        // Equal radii give equal hashes, matching equals. The radius hash is mixed with a fixed
        // seed constant.
        return com.bumptech.glide.util.Util.hashCode(-87915716, com.bumptech.glide.util.Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as 4 big-endian float bytes after the id, so the disk key changes
        // whenever the exact float radius does.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}

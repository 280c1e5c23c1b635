/*
 * A Glide bitmap transformation that center-crops to the requested size, then draws the result
 * with all four corners rounded by one radius. The radius is fixed in pixels at construction.
 * equals, hashCode and the disk cache key all depend only on that radius, so instances with equal
 * radii share cached results.
 */
package com.galnera.lib.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.galnera.lib.base.imageloader.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    private final float radius;

    public RoundedCornersTransform(Context context, int dp) {
        // Converts dp to pixels. For example, 8 dp at density 2.0 gives 16.5.
        radius = dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) return null;

        // Glide's pool returns a bitmap cleared to transparent, so the area outside the rounded
        // rectangle stays transparent.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP only matters outside the source bounds. Here the rectangle matches the bitmap size
        // exactly.
        BitmapShader bitmapShader = new BitmapShader(bitmap,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        // 四个角按相同半径绘制圆角
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as 4 float bytes after the ID, so each radius gets its own disk
        // cache entry.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }


    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        // Rounding runs on the bitmap that TransformationUtils.centerCrop returns, so the corners sit on
        // that bitmap's bounds.
        return roundBitmap(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RoundedCornersTransform that = (RoundedCornersTransform) o;

        return Float.compare(that.radius, radius) == 0;

    }

    @Override
    public int hashCode() {
        // Combines a fixed seed with the radius hash, consistent with equals comparing only the
        // radius.
        return Util.hashCode(-125435149, Util.hashCode(radius));
    }
}

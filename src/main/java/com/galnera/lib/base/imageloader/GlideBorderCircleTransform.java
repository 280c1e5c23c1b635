/*
 * Turns a Glide bitmap into a centred square circle with a coloured ring drawn on its edge. The
 * constructor converts the border from dp to px and prepares a stroke paint. transform crops and
 * draws, and the cache key, equals and hashCode make Glide reuse results only for the same border
 * width and colour.
 */
package com.galnera.lib.base.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Objects;

/**
 * 带边框
 */
public class GlideBorderCircleTransform extends BitmapTransformation {

    /**
     * Written into the disk cache key so that this transform's results are cached apart from those
     * of other transforms.
     */
    private static final String transformId = GlideBorderCircleTransform.class.getName();
    private static final byte[] transformIdBytes = transformId.getBytes(Key.CHARSET);

    private final Paint borderPaint;
    private final float borderWidth;

    /**
     * The width is converted to pixels with the system display density. For example, 2 dp at
     * density 3 gives a 6 px border.
     */
    public GlideBorderCircleTransform(int borderDp, @ColorInt int color) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.borderWidth = borderDp * density;

        this.borderPaint = new Paint();
        this.borderPaint.setDither(true);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setColor(color);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * Worked example: a 200x300 source with a 6 px border gives size = (int)(200 - 3) = 197, x = 1
     * and y = 51. The crop is therefore taken from the vertical middle.
     */
    private Bitmap cropCircleWithBorder(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // 计算圆形裁剪区域，保证不被切掉
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - borderWidth / 2);
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // Falls back to a new bitmap when the pool has no match.
        Bitmap output = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (output == null) {
            output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(output);

        // 绘制原图圆形
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        // Fills a circle of radius 98.5 in the 197 px example, with the shader mapping the cropped
        // square into the bitmap.
        canvas.drawCircle(r, r, r, paint);

        // 绘制边框
        if (borderPaint != null) {
            // The ring is centred 3 px inside the edge, so the 6 px stroke spans radii 92.5 to
            // 98.5 and stays inside the bitmap.
            canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
        }
        return output;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The cache key, equals and hashCode all depend on borderWidth and the border colour. A
        // change to one has to be made in the others too.
        messageDigest.update(transformIdBytes);
        // Eight bytes: the 4-byte float width followed by the 4-byte colour int.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(borderWidth).putInt(borderPaint.getColor()).array());
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored. The output size depends only on the source and the
        // border.
        return cropCircleWithBorder(pool, toTransform);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a subclass instance never equals this one.
        if (o == null || getClass() != o.getClass()) return false;
        GlideBorderCircleTransform that = (GlideBorderCircleTransform) o;
        if (Float.compare(that.borderWidth, borderWidth) != 0) return false;
        if (that.borderPaint.getColor() != borderPaint.getColor()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(borderWidth, borderPaint.getColor());
    }
}

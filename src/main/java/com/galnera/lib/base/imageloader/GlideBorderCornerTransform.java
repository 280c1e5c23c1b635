/*
 * Crops a Glide bitmap to a centred square with rounded corners and strokes a border of the same
 * rounded shape over it. The border width and corner radius arrive already in pixels. Corner
 * radius, width and colour all feed the cache key, equals and hashCode, so changing one of them
 * changes which cached results Glide reuses.
 */
package com.galnera.lib.base.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Objects;

/**
 *  带边角的带边框
 */
public class GlideBorderCornerTransform extends BitmapTransformation {
    private static final String transformId = GlideBorderCornerTransform.class.getName();
    private static final byte[] transformIdBytes = transformId.getBytes(Key.CHARSET);

    /**
     * In pixels, used as both the x and y radius of every corner.
     */
    private final float cornerRadius;
    private final Paint borderPaint;
    private final int borderWidth;

    public GlideBorderCornerTransform(@Px int borderWidth,
                                      @ColorInt int color,
                                      @Px float radius) {
        //边框画笔配置
        borderPaint  = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        this.cornerRadius = radius;
    }

    /**
     * Worked example: a 100x150 source with a 4 px border gives size 100, x = 0 and y = 25. The
     * rounded rect then runs from 2 to 98 on both axes.
     */
    private Bitmap cropRoundedCornersWithBorder(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // 获取图片的较短边长
        int size = Math.min(source.getWidth(), source.getHeight());

        // 获取裁剪区域的左上角坐标
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // 裁剪图片
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // 获取Bitmap池中的Bitmap对象
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Uses the pool bitmap directly, with no fallback when the pool returns null.
        Canvas canvas = new Canvas(result);

        // 创建Paint对象
        Paint paint = new Paint();
        // 指定Shader以及TILE_X和TILE_Y模式
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP,
                BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // 在圆角bitmap即result上绘制圓角
        canvas.drawRoundRect(borderWidth / 2f, borderWidth / 2f, size - borderWidth / 2f,
                size - borderWidth / 2f, cornerRadius, cornerRadius, paint);

        // 在外部绘制带圓角的边框
        canvas.drawRoundRect(borderWidth / 2f, borderWidth / 2f, size - borderWidth / 2f,
                size - borderWidth / 2f, cornerRadius, cornerRadius, borderPaint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(transformIdBytes);
        // Twelve bytes: the 4-byte float radius, then the int width, then the int colour.
        messageDigest.update(ByteBuffer.allocate(12).putFloat(cornerRadius).putInt(borderWidth).putInt(borderPaint.getColor()).array());
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Ignores the requested output size, so the result is always a square as wide as the
        // source's shorter side.
        return cropRoundedCornersWithBorder(pool, toTransform);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GlideBorderCornerTransform that = (GlideBorderCornerTransform) o;
        if (borderWidth != that.borderWidth) return false;
        if (borderPaint.getColor() != that.borderPaint.getColor()) return false;
        if (Float.compare(that.cornerRadius, cornerRadius) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(borderWidth, cornerRadius, borderPaint.getColor());
    }

}

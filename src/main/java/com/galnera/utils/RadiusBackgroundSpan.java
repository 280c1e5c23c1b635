package com.galnera.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Draws its text on a rounded rectangle (optionally outlined) and can be tapped through
 * OnReplacementSpanTouchListener, which calls {@link #onClick(View)}; subclasses act in {@link #applyTo(TextView)}.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    protected final int bgColor, radius, hPadding, strokeColor, strokeWidth, marginLeft, vPadding;
    private int width;

    public RadiusBackgroundSpan(int bgColor, int radius, int hPadding, int strokeColor, int strokeWidth, int marginLeft, int vPadding) {
        this.bgColor = bgColor;
        this.radius = radius;
        this.hPadding = hPadding;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.marginLeft = marginLeft;
        this.vPadding = vPadding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        width = Math.round(paint.measureText(text, start, end)) + hPadding * 2;
        return width + marginLeft;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        Paint.FontMetrics fm = paint.getFontMetrics();
        RectF rect = new RectF(x + marginLeft, y + fm.ascent - vPadding, x + marginLeft + width, y + fm.descent + vPadding);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        paint.setStyle(style);
        paint.setColor(color);
        canvas.drawText(text, start, end, x + marginLeft + hPadding, y, paint);
    }

    public void onClick(View widget) {
        if (widget instanceof TextView) applyTo((TextView) widget);
    }

    /**
     * What a tap on the span does; nothing unless overridden.
     */
    public void applyTo(TextView textView) {
    }
}

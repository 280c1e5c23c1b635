/*
 * Replaces a text range with the same characters, drawn with a copy of the line's paint at a fixed
 * size. The width it reports and the baseline it draws on both come from that resized copy.
 */
package com.galnera.component.watchword.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * Draws its text at the given size (px), centred vertically on the line of the surrounding text.
 */
public class VerticalCenterSpan extends ReplacementSpan {

    private final float mTextSize;

    public VerticalCenterSpan(float textSize) {
        mTextSize = textSize;
    }

    /**
     * The paint is copied so that the line's own paint keeps its size for the rest of the text.
     */
    private TextPaint sizedPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(mTextSize);
        return textPaint;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is never touched, so the line height stays that of the surrounding text.
        return (int) sizedPaint(paint).measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint = sizedPaint(paint);
        Paint.FontMetricsInt outer = paint.getFontMetricsInt(), inner = textPaint.getFontMetricsInt();
        // This shifts the baseline so both text centres meet. Example: outer ascent -40 and
        // descent 10 give a centre of -15, inner -20 and 5 give -7.5, so the baseline is y - 15 +
        // 7.5 = y - 7.5.
        float baseline = y + (outer.descent + outer.ascent) / 2f - (inner.descent + inner.ascent) / 2f;
        canvas.drawText(text, start, end, x, baseline, textPaint);
    }
}

/*
 * Span that draws its text with fill plus an outline stroke, which thickens the glyphs. The stroke
 * width is in pixels and defaults to 0.6.
 */
package com.galnera.widget;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * 描边
 */
public class StrokeTextStyle extends CharacterStyle {

    private float mStrokeWidth;

    public StrokeTextStyle() {
        mStrokeWidth = 0.6f;
    }

    public void setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setStyle(Paint.Style.FILL_AND_STROKE);
        ds.setStrokeWidth(mStrokeWidth);
    }
}

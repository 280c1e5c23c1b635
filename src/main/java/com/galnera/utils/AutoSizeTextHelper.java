/*
 * Shrinks a TextView's text size in half-unit steps until one string fits a given width, then sets
 * the text and stores the font metrics of the final size. A Builder collects the view, the width,
 * the starting size and a fallback size. build() creates the helper, and setAutoSizeText does the
 * fitting. getTextHeight then reads the metrics that the last successful fit stored.
 */
package com.galnera.utils;

import android.graphics.Paint;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 根据最大宽度自动缩小文字大小的帮助类
 */
public class AutoSizeTextHelper {

    private Builder builder;

    /**
     * One metrics object is reused and refilled by each successful fit. Its fields stay at 0 until
     * then, so getTextHeight returns 0 before the first fit.
     */
    private Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    private AutoSizeTextHelper(Builder builder) {
        this.builder = builder;
    }

    private static AutoSizeTextHelper create(Builder builder) {
        return new AutoSizeTextHelper(builder);
    }

    /**
     * Ascent is negative above the baseline, so an ascent of -30 and a descent of 8 give a height
     * of 38.
     */
    public float getTextHeight() {
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * Returns without changing the view when the builder or its view is missing, or when the text
     * is null or empty.
     */
    public void setAutoSizeText(String text) {
        if (builder == null || builder.textView == null) {
            return;
        }
        if (ObjectUtils.isEmpty(text)) {
            return;
        }
        TextView textView = builder.textView;
        int maxWidth = builder.maxWidth;
        float textSize = builder.startSize;
        float fallbackSize = builder.fallbackSize;
        int maxLine = builder.maxLines;
        try {
            if (ObjectUtils.isNotEmpty(text)) {
                TextPaint tp = textView.getPaint();

                int textLength = text.length();
                // The size is set in dip units, but the paint measures in pixels after conversion,
                // so maxWidth is compared as a pixel width of the whole string on one line.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                tp = textView.getPaint();

                float textWidth = tp.measureText(text.substring(0, textLength));
                // Each pass lowers the size by 0.5 and measures again. If the width scales with
                // the size, a text that measures 330 px at 16 against a maxWidth of 300 measures
                // about 319 at 15.5, 309 at 15 and 299 at 14.5, so the loop stops at 14.5.
                while (textWidth > maxWidth) {
                    textSize -= 0.5f;
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    tp = textView.getPaint();
                    textWidth = tp.measureText(text.substring(0, textLength));
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                textView.setText(text);

                // Fills the shared metrics from the paint at the final size. The fallback path
                // below leaves them unchanged.
                tp.getFontMetrics(fontMetrics);
            }
        } catch (Exception e) {
            // On any exception the text is still shown, at fallbackSize instead of the fitted
            // size.
            e.printStackTrace();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fallbackSize);
            textView.setText(text);
        }
    }

    /**
     * SOURCE retention keeps this annotation out of the compiled class; only its int constants are
     * used as values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScaleMode {

        int MODE_NONE = 0;

        int MODE_UNIFORM = 1;

        int MODE_SHRINK = 2;

        int MODE_GROW = 3;
    }

    /**
     * Every setter returns the builder for chaining. build() passes this builder itself to the
     * helper, which reads its package-private fields on each fit, so later setter calls change
     * helpers already built from it.
     */
    public static class Builder {

        TextView textView;
        int maxWidth;
        float startSize;
        float fallbackSize;
        int maxLines;

        public Builder() {
        }

        public AutoSizeTextHelper build() {
            return AutoSizeTextHelper.create(this);
        }

        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setStartSize(float startSize) {
            this.startSize = startSize;
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public Builder setFallbackSize(float fallbackSize) {
            this.fallbackSize = fallbackSize;
            return this;
        }

        public Builder setTextView(TextView textView) {
            this.textView = textView;
            return this;
        }
    }
}

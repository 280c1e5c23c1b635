/*
 * Picks a text size and may cut a string so it fits a pixel width, then applies both to a
 * TextView. A Builder collects the view, the width, the size bounds and the tail. setText skips
 * the sizing for empty text or a non-positive width. Otherwise measure tries sizes on a copy of
 * the view's paint and returns a TextViewResult with the chosen size, the kept length and whether
 * the tail is used.
 */
package com.galnera.pro.util.autosize;

import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Fits a text into maxWidth pixels: the size (in sp) goes down one step at a time from the max to
 * the min text size; if the text is still too wide at the min size, it is cut and the tail appended.
 */
public class AutoSizeTextHelper {

    private final Builder builder;

    private AutoSizeTextHelper(Builder builder) {
        this.builder = builder;
    }

    public void setText(String text) {
        TextView textView = builder.textView;
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text) || builder.maxWidth <= 0) {
            textView.setText(text);
            return;
        }
        // A copy of the view's paint, so trial sizes don't change the view before the result is
        // set.
        TextViewResult result = measure(new TextPaint(textView.getPaint()), text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, result.textSize);
        textView.setText(result.usedTail ? text.substring(0, result.length) + builder.tail : text);
    }

    private TextViewResult measure(TextPaint paint, String text) {
        float scaled = builder.textView.getResources().getDisplayMetrics().scaledDensity;
        float size = builder.maxTextSize;
        // Steps of 1sp: with max 18 and min 12 it tries 18, 17 and so on down to 12, and stops at
        // the first size that fits. A fractional min such as 12.5 with max 18 is never tried
        // exactly, so the size is reset to min below.
        for (; size >= builder.minTextSize; size--) {
            paint.setTextSize(size * scaled);
            if (paint.measureText(text) <= builder.maxWidth) {
                return new TextViewResult(text.length(), false, size);
            }
        }
        size = builder.minTextSize;
        paint.setTextSize(size * scaled);
        if (TextUtils.isEmpty(builder.tail)) {
            return new TextViewResult(text.length(), false, size);
        }
        int length = text.length();
        // Shortens the text one character at a time until text plus tail fits. If even the tail
        // alone is too wide, length reaches 0 and only the tail is shown.
        while (length > 0 && paint.measureText(text.substring(0, length) + builder.tail) > builder.maxWidth) {
            length--;
        }
        return new TextViewResult(length, true, size);
    }

    public static class Builder {
        private TextView textView;
        private int maxWidth;
        private float maxTextSize;
        private float minTextSize;
        private String tail;

        public Builder setTextView(TextView textView) {
            this.textView = textView;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxTextSize(float maxTextSize) {
            this.maxTextSize = maxTextSize;
            return this;
        }

        public Builder setMinTextSize(float minTextSize) {
            this.minTextSize = minTextSize;
            return this;
        }

        public Builder setTail(String tail) {
            this.tail = tail;
            return this;
        }

        public AutoSizeTextHelper build() {
            return new AutoSizeTextHelper(this);
        }
    }
}

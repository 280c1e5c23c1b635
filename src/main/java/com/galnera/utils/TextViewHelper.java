/*
 * Picks the largest font size from maxFontSize down to minFontSize, in half-sp steps, at which the
 * text fits on one line of availableWidth px. It then shows the text at that size and records its
 * line height. The Builder collects the settings, and showText does the measuring and the display.
 */
package com.galnera.utils;

import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Shows a text in the largest font size (between min and max, in sp) whose single line fits the available width.
 */
public class TextViewHelper {

    private final float maxFontSize, minFontSize;
    private final int availableWidth;
    private final TextView target;
    private float textHeight;

    private TextViewHelper(Builder builder) {
        maxFontSize = builder.maxFontSize;
        minFontSize = builder.minFontSize;
        availableWidth = builder.availableWidth;
        target = builder.target;
    }

    public void showText(CharSequence text) {
        if (target == null) return;
        String content = text == null ? "" : text.toString();
        // Measures on a copy so that the target's own paint is unchanged until the chosen size is
        // set.
        Paint paint = new Paint(target.getPaint());
        float size = maxFontSize;
        while (size > minFontSize) {
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, target.getResources().getDisplayMetrics()));
            // A width of 0 or less means no limit, so the max size is kept. Example: max 18, min
            // 12, text fits only from 15 sp down: 18, 17.5 … 15.5 fail, 15 passes.
            if (availableWidth <= 0 || paint.measureText(content) <= availableWidth) break;
            size -= 0.5f;
        }
        // The loop exits without measuring the min size, so the min is used even if the text still
        // overflows. The clamp also covers a max below the min and a step past the min, e.g. min
        // 12.2 gives 12.0, which is raised to 12.2.
        size = Math.max(size, minFontSize);
        target.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        target.setText(text);
        // Read after setTextSize, so the height matches the size actually shown.
        Paint.FontMetrics metrics = target.getPaint().getFontMetrics();
        textHeight = metrics.descent - metrics.ascent;
    }

    /** Height of one line of the shown text, in px. */
    public float getTextHeight() {
        return textHeight;
    }

    public static class Builder {
        private float maxFontSize = 18f, minFontSize = 12f;
        private int availableWidth;
        private TextView target;

        public Builder setMaxFontSize(float size) { maxFontSize = size; return this; }

        public Builder setMinFontSize(float size) { minFontSize = size; return this; }

        public Builder setAvailableRange(int width) { availableWidth = width; return this; }

        public Builder setTarget(TextView textView) { target = textView; return this; }

        public TextViewHelper build() { return new TextViewHelper(this); }
    }
}

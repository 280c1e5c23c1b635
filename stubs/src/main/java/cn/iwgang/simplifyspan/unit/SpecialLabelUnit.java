// Stand-in for the unserved SimplifySpan library: a tag drawn on a rounded background (with an optional border),
// its text in its own colour and pixel size.
package cn.iwgang.simplifyspan.unit;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

/**
 * Replaces the label's text with a drawn box. Its width is the text measured at textSize plus left
 * and right padding, each falling back to padding while negative. Its height is the font's ascent
 * to descent plus twice padding. The box is filled with bgColor unless that colour is transparent
 * and stroked when a border width is set; an empty label adds no span.
 */
public class SpecialLabelUnit extends BaseSpecialUnit {
    private final String text;
    private final int textColor, bgColor;
    private final float textSize;
    private float radius, borderWidth;
    private int padding, paddingLeft = -1, paddingRight = -1, borderColor;

    public SpecialLabelUnit(String text, int textColor, float textSize, int bgColor) {
        this.text = text == null ? "" : text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.bgColor = bgColor;
    }

    public SpecialLabelUnit setLabelBgRadius(float radius) { this.radius = radius; return this; }

    /** Space between the text and the label's edge on every side. */
    public SpecialLabelUnit setPadding(int padding) { this.padding = padding; return this; }

    public SpecialLabelUnit setPaddingLeft(int padding) { paddingLeft = padding; return this; }

    public SpecialLabelUnit setPaddingRight(int padding) { paddingRight = padding; return this; }

    public SpecialLabelUnit showBorder(int color, float width) { borderColor = color; borderWidth = width; return this; }

    public SpecialLabelUnit setGravity(int gravity) { this.gravity = gravity; return this; }

    @Override public String getText() { return text; }

    @Override
    public void apply(SpannableStringBuilder sb, int start, int end) {
        if (start != end) sb.setSpan(new LabelSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private class LabelSpan extends ReplacementSpan {
        private Paint paint(Paint base) {
            Paint p = new Paint(base);
            p.setTextSize(textSize);
            return p;
        }

        private int left() { return paddingLeft >= 0 ? paddingLeft : padding; }

        private int right() { return paddingRight >= 0 ? paddingRight : padding; }

        @Override
        public int getSize(Paint paint, CharSequence s, int start, int end, Paint.FontMetricsInt fm) {
            return (int) Math.ceil(paint(paint).measureText(text) + left() + right());
        }

        @Override
        public void draw(Canvas canvas, CharSequence s, int start, int end, float x, int top, int y, int bottom, Paint base) {
            Paint p = paint(base);
            Paint.FontMetrics fm = p.getFontMetrics();
            float height = fm.descent - fm.ascent + 2 * padding, width = p.measureText(text) + left() + right();
            Paint.FontMetrics line = base.getFontMetrics();
            float labelTop = gravity == 2 ? y + (line.ascent + line.descent) / 2 - height / 2 : y + line.descent - height;
            RectF rect = new RectF(x, labelTop, x + width, labelTop + height);
            if (Color.alpha(bgColor) != 0) {
                p.setColor(bgColor);
                p.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(rect, radius, radius, p);
            }
            if (borderWidth > 0) {
                p.setColor(borderColor);
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(borderWidth);
                rect.inset(borderWidth / 2, borderWidth / 2);
                canvas.drawRoundRect(rect, radius, radius, p);
            }
            p.setStyle(Paint.Style.FILL);
            p.setColor(textColor);
            canvas.drawText(text, x + left(), labelTop + padding - fm.ascent, p);
        }
    }
}

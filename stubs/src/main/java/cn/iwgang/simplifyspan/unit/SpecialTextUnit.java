// Stand-in for the unserved SimplifySpan library: a piece of text with its own colour, size (sp) and click.
package cn.iwgang.simplifyspan.unit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import cn.iwgang.simplifyspan.other.CustomClickableSpan;

/**
 * Holds one piece of text, and apply puts spans on start..end: a click span when a clickable unit
 * is set, a colour span when the colour is not 0, and, for a size above 0, either a centring
 * replacement span (gravity 2 with a TextView, the sp turned to px by scaledDensity) or a size
 * span in sp; an empty range gets no span.
 */
public class SpecialTextUnit extends BaseSpecialUnit {
    private final String text;
    private int textColor;
    private float textSize;
    private TextView textView;
    private SpecialClickableUnit clickableUnit;

    public SpecialTextUnit(String text) { this.text = text == null ? "" : text; }

    public SpecialTextUnit(String text, int textColor) { this(text); this.textColor = textColor; }

    public SpecialTextUnit(String text, int textColor, float textSize) { this(text, textColor); this.textSize = textSize; }

    public SpecialTextUnit setTextColor(int color) { textColor = color; return this; }

    public SpecialTextUnit setTextSize(float sp) { textSize = sp; return this; }

    public SpecialTextUnit setClickableUnit(SpecialClickableUnit unit) { clickableUnit = unit; return this; }

    public SpecialClickableUnit clickableUnit() { return clickableUnit; }

    /** Places the (smaller or larger) text vertically in textView's line; 2 centres it. */
    public SpecialTextUnit setGravity(TextView textView, int gravity) { this.textView = textView; this.gravity = gravity; return this; }

    @Override public String getText() { return text; }

    @Override
    public void apply(SpannableStringBuilder sb, int start, int end) {
        if (start == end) return;
        if (clickableUnit != null) sb.setSpan(new CustomClickableSpan(clickableUnit, text), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textColor != 0) sb.setSpan(new ForegroundColorSpan(textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textSize > 0 && gravity == 2 && textView != null) {
            float px = textSize * textView.getResources().getDisplayMetrics().scaledDensity;
            sb.setSpan(new CenteredTextSpan(px, textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (textSize > 0) {
            sb.setSpan(new AbsoluteSizeSpan((int) textSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Draws text of its own size centred on the line's centre. */
    static class CenteredTextSpan extends ReplacementSpan {
        private final float size;
        private final int color;

        CenteredTextSpan(float size, int color) { this.size = size; this.color = color; }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Paint p = new Paint(paint);
            p.setTextSize(size);
            return (int) Math.ceil(p.measureText(text, start, end));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint.FontMetrics line = paint.getFontMetrics();
            Paint p = new Paint(paint);
            p.setTextSize(size);
            if (color != 0) p.setColor(color);
            Paint.FontMetrics own = p.getFontMetrics();
            float centre = y + (line.ascent + line.descent) / 2;
            canvas.drawText(text, start, end, x, centre - (own.ascent + own.descent) / 2, p);
        }
    }
}

/*
 * Draws the span's drawable centred on the middle of the font's ascent-to-descent band rather than
 * sitting on the baseline, by moving the canvas before drawing.
 */
package com.galnera.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    /**
     * 这里是设置居中显示，y为文字的基准线，所以要用文字基准线，再按中线加上去，则是文字正中线
     */
    @Override
    public void draw(@androidx.annotation.NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @androidx.annotation.NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Example: with baseline 100, ascent -30 and descent 8, the text centre is 89; a drawable
        // whose bounds bottom is 20 moves to 79 and spans 79 to 99.
        int transY = (y + fm.descent + y + fm.ascent) / 2 -
                drawable.getBounds().bottom / 2; //显示居中
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}

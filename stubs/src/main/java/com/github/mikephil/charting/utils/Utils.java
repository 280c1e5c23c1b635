// Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart, JitPack only): measuring and drawing helpers.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class Utils {
    private static final Rect BOUNDS = new Rect();

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        // Unlike MPAndroidChart, which scales by the metrics given to Utils.init and returns dp
        // unchanged before that call, this stub always uses the system display density.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int calcTextWidth(Paint paint, String text) {
        return text == null ? 0 : (int) paint.measureText(text);
    }

    public static int calcTextHeight(Paint paint, String text) {
        if (text == null) return 0;
        synchronized (BOUNDS) {
            BOUNDS.set(0, 0, 0, 0);
            paint.getTextBounds(text, 0, text.length(), BOUNDS);
            return BOUNDS.height();
        }
    }

    /** Draws text so that the anchor point (fractions of its width and height) sits at x, y, turned by angle. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        if (text == null) return;
        Paint.Align saved = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float width = paint.measureText(text);
        float lineHeight = fm.descent - fm.ascent;
        float ax = anchor == null ? 0f : anchor.x;
        float ay = anchor == null ? 0f : anchor.y;
        float dx = -width * ax;
        float dy = -fm.ascent - lineHeight * ay;
        if (angleDegrees != 0f) {
            c.save();
            c.translate(x, y);
            c.rotate(angleDegrees);
            c.drawText(text, dx, dy, paint);
            c.restore();
        } else {
            c.drawText(text, x + dx, y + dy, paint);
        }
        paint.setTextAlign(saved);
    }
}

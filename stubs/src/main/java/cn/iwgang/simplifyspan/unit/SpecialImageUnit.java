// Stand-in for the unserved SimplifySpan library: a bitmap drawn in the text at the given size.
package cn.iwgang.simplifyspan.unit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * Covers one object-replacement character with the bitmap sized width by height, bottom-aligned or
 * centred on the line when gravity is 2; a null bitmap leaves the bare character.
 */
public class SpecialImageUnit extends BaseSpecialUnit {
    private final Context context;
    private final Bitmap bitmap;
    private final int width, height;

    public SpecialImageUnit(Context context, Bitmap bitmap, int width, int height) {
        this.context = context;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    public SpecialImageUnit setGravity(int gravity) { this.gravity = gravity; return this; }

    @Override public String getText() { return "\uFFFC"; }

    @Override
    public void apply(SpannableStringBuilder sb, int start, int end) {
        if (bitmap == null) return;
        Drawable d = new BitmapDrawable(context.getResources(), bitmap);
        d.setBounds(0, 0, width, height);
        sb.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM) {
            @Override
            public void draw(Canvas canvas, CharSequence text, int s, int e, float x, int top, int y, int bottom, Paint paint) {
                if (gravity != 2) { super.draw(canvas, text, s, e, x, top, y, bottom, paint); return; }
                Paint.FontMetrics fm = paint.getFontMetrics();
                canvas.save();
                canvas.translate(x, y + (fm.ascent + fm.descent) / 2 - height / 2f);
                getDrawable().draw(canvas);
                canvas.restore();
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

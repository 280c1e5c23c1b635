/*
 * Draws a horizontal gauge. setValues stores the range and two values and requests a redraw.
 * onDraw paints a track across the padded width, a filled bar and disc that end at the current
 * value, and a ring at the previous value. xOf maps a value to its x position on the track, and
 * both markers use that same clamped mapping, so values outside the range sit at the ends.
 */
package com.galnera.pro.module.youshu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Prosperity gauge of an industry: a track from min to max with a filled marker at the current
 * value and a hollow marker at the previous one.
 */
public class IndustrySituationView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The range is 0..100 until setValues is called, and setValues keeps max above min, so xOf
     * never divides by zero.
     */
    private float min = 0f;
    private float max = 100f;
    /**
     * NaN until setValues is called, so a fresh view draws only the track.
     */
    private float current = Float.NaN;
    private float previous = Float.NaN;

    public IndustrySituationView(Context context) {
        this(context, null);
    }

    public IndustrySituationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** A NaN value draws no marker; max not above min falls back to the range 0..100. */
    public void setValues(float min, float max, float current, float previous) {
        boolean valid = max > min;
        this.min = valid ? min : 0f;
        this.max = valid ? max : 100f;
        this.current = current;
        this.previous = previous;
        invalidate();
    }

    private float xOf(float value, float left, float right) {
        // The ratio is clamped to 0..1: with min 0 and max 100, a value of 150 gives ratio 1 and
        // lands at right, and 25 lands a quarter of the way along.
        float ratio = Math.max(0f, Math.min(1f, (value - min) / (max - min)));
        return left + (right - left) * ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 24dp; resolveSize lets an exact spec, or a smaller at-most spec,
        // override it.
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The marker radius is a quarter of the height and the track is half a radius thick; left
        // and right are inset by the radius so a disc at either end stays inside the padding.
        float radius = getHeight() / 4f;
        float cy = getHeight() / 2f;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#DDE3EA"));
        canvas.drawRoundRect(left, cy - radius / 2, right, cy + radius / 2, radius / 2, radius / 2, paint);
        paint.setColor(Color.parseColor("#1F9CE4"));
        if (!Float.isNaN(current)) {
            canvas.drawRoundRect(left, cy - radius / 2, xOf(current, left, right), cy + radius / 2, radius / 2, radius / 2, paint);
            canvas.drawCircle(xOf(current, left, right), cy, radius, paint);
        }
        if (!Float.isNaN(previous)) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 3);
            paint.setColor(Color.parseColor("#F6A278"));
            canvas.drawCircle(xOf(previous, left, right), cy, radius * 0.8f, paint);
        }
    }
}

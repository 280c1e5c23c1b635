/*
 * Draws a small clock-style ring with three parts: a circle with a 90-degree gap centred on the
 * current hour, a short hour tick inside that gap, and a second marker that travels round the
 * ring. update() reads the current time into the time fields and requests a redraw, and onDraw
 * turns those fields into arc angles. onSizeChanged builds the oval that every drawArc call uses,
 * so it has to run before the first onDraw. setSelected recolours all three paints from the
 * selection state and Global.DARK_MODE.
 */
package com.galnera.widget.hxtabbar.time;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galnera.utils.Global;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeView extends View {

    private Paint mArcPaint;
    private Paint mSecondPaint;
    private RectF mArcRectF;
    /**
     * Millisecond part of the current second, 0 to 999, used only to move the second marker in
     * eighth-of-a-second steps.
     */
    private int mTimeMillis;
    /**
     * These values are shown until the first update() call replaces them.
     */
    private int mHour = 10;
    private int mMinute = 52;
    private int mSecond = 17;

    private static final int STROKE_WIDTH_SECOND = 2;
    private static final int STROKE_WIDTH_MINUTE = 4;
    private static final int STROKE_WIDTH_ARC = 3;
    private Paint mHourPaint;

    public TimeView(Context context) {
        this(context, null);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setStrokeJoin(Paint.Join.ROUND);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(Color.parseColor("#C0C0C0"));
        mArcPaint.setStrokeWidth(dp2px(STROKE_WIDTH_ARC));
        mArcPaint.setStyle(Paint.Style.STROKE);

        mHourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHourPaint.setStrokeJoin(Paint.Join.ROUND);
        mHourPaint.setStrokeCap(Paint.Cap.ROUND);
        mHourPaint.setColor(Color.parseColor("#C0C0C0"));
        mHourPaint.setStrokeWidth(dp2px(STROKE_WIDTH_MINUTE));
        mHourPaint.setStyle(Paint.Style.STROKE);

        mSecondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSecondPaint.setStrokeJoin(Paint.Join.ROUND);
        mSecondPaint.setStrokeCap(Paint.Cap.ROUND);
        mSecondPaint.setColor(Color.WHITE);
        mSecondPaint.setStrokeWidth(dp2px(STROKE_WIDTH_SECOND));
        mSecondPaint.setStyle(Paint.Style.STROKE);
    }

    public void update() {
        try {
            SimpleDateFormat sdf;
            // Hour, minute, second and milliseconds are all formatted from this one Date, so they
            // describe the same instant. "hh" gives 01 to 12, so 12 o'clock maps to 360 degrees,
            // which draws the same as 0.
            Date now = new Date();
            sdf = new SimpleDateFormat("hh", Locale.getDefault());
            mHour = Integer.parseInt(sdf.format(now));
            sdf = new SimpleDateFormat("mm", Locale.getDefault());
            mMinute = Integer.parseInt(sdf.format(now));
            sdf = new SimpleDateFormat("ss", Locale.getDefault());
            mSecond = Integer.parseInt(sdf.format(now));
            sdf = new SimpleDateFormat("SSS", Locale.getDefault());
            mTimeMillis = Integer.parseInt(sdf.format(now));
            // postInvalidate lets update() be called off the UI thread.
            postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Each paint has four colour choices: selected or not, each crossed with dark mode on or
        // off.
        mArcPaint.setColor(selected ? Global.DARK_MODE ? Color.parseColor("#303030") : Color.parseColor("#C0C0C0") : Global.DARK_MODE ? Color.parseColor("#C0C0C0") : Color.parseColor("#606167"));
        mHourPaint.setColor(selected ? Global.DARK_MODE ? Color.parseColor("#303030") : Color.parseColor("#C0C0C0") : Global.DARK_MODE ? Color.parseColor("#C0C0C0") : Color.parseColor("#606167"));
        mSecondPaint.setColor(selected ? Color.parseColor(Global.DARK_MODE ? "#ff6060" : "#bc3535") : Global.DARK_MODE ? Color.parseColor("#ffffff") : Color.parseColor("#C0C0C0"));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The oval is inset by the arc stroke width on every side so the stroke, centred on the
        // oval's edge, is not clipped at the view bounds.
        mArcRectF = new RectF(dp2px(STROKE_WIDTH_ARC), dp2px(STROKE_WIDTH_ARC), getWidth() - dp2px(STROKE_WIDTH_ARC), getHeight() - dp2px(STROKE_WIDTH_ARC));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each hour is 30 degrees, so mHour 10 gives 300.
        float startAtHour = mHour * 30;
        // Rotating -90 degrees about the centre puts angle 0 at the top, so angles read like a
        // clock face.
        canvas.rotate(-90, getWidth() / 2, getHeight() / 2);
        // Starting 45 degrees past the hour and sweeping 270 leaves open the 90 degrees from
        // hour-45 to hour+45, and the hour tick below sits in the middle of that gap.
        canvas.drawArc(mArcRectF, startAtHour + 45, 270, false, mArcPaint);
        canvas.drawArc(mArcRectF, startAtHour, 1, false, mHourPaint);

        // Each second is 6 degrees, and each eighth of a second adds 0.75: mTimeMillis/125 is 0 to
        // 7, so the offset is 0.75 to 6. For second 17 and millis 500 this gives (4+1)*0.75 + 102
        // = 105.75.
        float sweepSecond = ((mTimeMillis / 125 + 1) * 0.75f) + mSecond * 6;
        // A 4-degree arc centred on that angle.
        canvas.drawArc(mArcRectF, sweepSecond - 2, 4, false, mSecondPaint);
    }

    private int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; 3dp at density 2.75 gives
        // 8.25+0.5 = 8.75, so 8px.
        return (int) (dpValue * scale + 0.5f);
    }
}

/*
 * Draws three vertical round-capped bars side by side along the bottom of the view. After start()
 * runs, three looping ValueAnimators raise and lower the bars out of step, like a signal
 * indicator. onSizeChanged derives every bar height, so it must have run before start() gives
 * useful heights. The animator listeners write the shared height fields and invalidate, and onDraw
 * reads those fields. stop() cancels the animators and restores the staggered resting heights;
 * window visibility changes cancel the animators and, while still marked running, restart them.
 */
package com.galnera.pro.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.galnera.R;

public class SignalAnimationViewV2 extends View {

    private final String tag = "SignalAnimationView";
    /**
     * ARGB bar colour used when the styled attribute at index 0 is absent.
     */
    private final int defaultColor = 0XFFEE2020;
    /**
     * RESTART replays each cycle from the first keyframe; every animator's first and last
     * keyframes are equal, so the loop has no visible jump.
     */
    private final int repeatMode = ValueAnimator.RESTART;
    /**
     * dpToPx works in a field initializer because the View superclass constructor has already run
     * and set up resources. heightRatio sets the peak height midBarHeight as a fraction of half
     * the available height.
     */
    private final float defaultLineWidth = dpToPx(3), heightRatio = 0.7f;
    private final int defaultDuration = 1000;
    private Paint barPaint;
    @ColorRes
    private int color;
    private long duration;
    /**
     * Each animator is recreated on every start and is kept only so cancelAnimators can stop it.
     */
    private ValueAnimator leftAnimator, middleAnimator, rightAnimator;
    /**
     * All heights are in pixels measured upward from the bar baseline; onSizeChanged recomputes
     * them from availableHeight.
     */
    private float startHeight, minBarHeight, maxBarHeight, midBarHeight;
    private float lineWidth, barGap, barSpacing;
    /**
     * availableHeight is the view height minus a single padding.
     */
    private int padding = dpToPx(2), availableHeight;
    private float leftBarHeight, middleBarHeight, rightBarHeight;
    private int viewHeight;
    /**
     * Set only inside the runnable posted by start and cleared only by stop; visibility changes
     * leave it unchanged.
     */
    private boolean running;

    public SignalAnimationViewV2(Context context) {
        this(context, null);
    }

    public SignalAnimationViewV2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceAsColor")
    public SignalAnimationViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute indexes of styleable b3 are read as 0 colour, 1 duration, 2 line width and 3
        // gap, with the gap defaulting to 1px.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.b3, defStyleAttr, 0);
        color = typedArray.getColor(0, defaultColor);
        barGap = typedArray.getDimension(3, 1.0f);
        duration = typedArray.getInt(1, defaultDuration);
        lineWidth = typedArray.getDimension(2, defaultLineWidth);
        typedArray.recycle();
        // initPaint derives barSpacing from lineWidth and barGap, so it must run after both are
        // read.
        initPaint();
    }

    /**
     * Each bar is a line from the baseline viewHeight - padding upward by its height. Example:
     * height 100 and padding 4 give baseline 96; lineWidth 6 and barGap 1 give barSpacing 7, so
     * the bars stand at x = 4, 11 and 18.
     */
    private void drawMiddleBar(Canvas canvas) {
        canvas.drawLine(padding + barSpacing, viewHeight - padding, padding + barSpacing, viewHeight - padding - middleBarHeight, barPaint);
    }

    private void drawLeftBar(Canvas canvas) {
        canvas.drawLine(padding, viewHeight - padding, padding, viewHeight - padding - leftBarHeight, barPaint);
    }

    private void drawRightBar(Canvas canvas) {
        // The right bar sits two bar spacings from the left one.
        canvas.drawLine(padding + barSpacing * 2, viewHeight - padding, padding + barSpacing * 2, viewHeight - padding - rightBarHeight, barPaint);
    }

    @SuppressLint("ResourceAsColor")
    private void initPaint() {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(color);
        barPaint.setStyle(Paint.Style.FILL);
        // Bars are drawn as lines, so the stroke width is the bar thickness, and the round cap
        // extends each end by half of it.
        barPaint.setStrokeWidth(lineWidth);
        barPaint.setStrokeJoin(Paint.Join.ROUND);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        // Centre-to-centre distance between bars is the thickness plus the gap.
        barSpacing = lineWidth + barGap;
    }

    // Bars start at staggered heights so the three animations are out of phase
    private void resetHeights() {
        startHeight = 0f;
        // Example: an availableHeight of 96 gives minBarHeight 19.2 and maxBarHeight 28.8.
        minBarHeight = ((availableHeight * 0.4F) / 2f);
        maxBarHeight = ((availableHeight * 0.6F) / 2f);
        leftBarHeight = startHeight;
        middleBarHeight = minBarHeight;
        rightBarHeight = maxBarHeight;
    }

    private void startMiddleAnimator() {
        // Keyframes go min, 0, mid, min, each segment a third of the duration at constant speed;
        // starting at min matches the middle bar's resting height.
        middleAnimator = ValueAnimator.ofFloat(minBarHeight, 0f, midBarHeight, minBarHeight);
        middleAnimator.setDuration(duration);
        middleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        middleAnimator.setRepeatMode(repeatMode);
        middleAnimator.setInterpolator(new LinearInterpolator());
        middleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                middleBarHeight = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        middleAnimator.start();
    }

    private void startLeftAnimator() {
        // No interpolator is set, so this bar uses ValueAnimator's default accelerate-decelerate
        // easing over 0, mid, hold, 0.
        leftAnimator = ValueAnimator.ofFloat(0.0f, midBarHeight, midBarHeight, 0.0f);
        leftAnimator.setDuration(duration);
        leftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        leftAnimator.setRepeatMode(repeatMode);
        leftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                leftBarHeight = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        leftAnimator.start();
    }

    private void startRightAnimator() {
        // Starts at max, the right bar's resting height, so the first frame matches resetHeights.
        rightAnimator = ValueAnimator.ofFloat(maxBarHeight, midBarHeight, 0f, maxBarHeight);
        rightAnimator.setDuration(duration);
        rightAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rightAnimator.setRepeatMode(repeatMode);
        rightAnimator.setInterpolator(new LinearInterpolator());
        rightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rightBarHeight = (float) animation.getAnimatedValue();
                invalidate();

            }
        });
        rightAnimator.start();
    }

    public int dpToPx(float dps) {
        // Rounds to the nearest pixel: 3dp at density 2.75 is 8.25 + 0.5, which truncates to 8.
        return (int) (dps * getResources().getDisplayMetrics().density + 0.5f);
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        if (running) {
            return;
        }
        // running is set only when this runnable executes. If start is called twice before that,
        // two runnables are posted, and the second one's stop cancels the first one's animators
        // before recreating them.
        post(new Runnable() {
            @Override
            public void run() {
                stop();
                startLeftAnimator();
                startRightAnimator();
                startMiddleAnimator();
                running = true;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLeftBar(canvas);
        drawMiddleBar(canvas);
        drawRightBar(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = getHeight();
        availableHeight = viewHeight - padding;
        // Example: height 100 with padding 4 gives availableHeight 96 and midBarHeight 96 × 0.7 /
        // 2 = 33.6.
        midBarHeight = (availableHeight * heightRatio) / 2.0F;
        resetHeights();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            if (running) {
                // stop clears running first; without it start would return at once.
                stop();
                start();
            }
        } else {
            // Hidden or detached: the animators are cancelled but running stays set, so the view
            // restarts them when it becomes visible again.
            cancelAnimators();
        }
    }

    public void stop() {
        if (!running) {
            return;
        }
        cancelAnimators();
        // Leaves the bars at their staggered resting heights rather than flat.
        resetHeights();
        invalidate();
        running = false;
    }

    private void cancelAnimators() {
        if (leftAnimator != null) {
            leftAnimator.cancel();
        }
        if (middleAnimator != null) {
            middleAnimator.cancel();
        }
        if (rightAnimator != null) {
            rightAnimator.cancel();
        }
    }

    public void setColor(int color) {
        this.color = color;
        if (barPaint != null) {
            barPaint.setColor(this.color);
        }
        // While the animators run, their next update overwrites these reset heights.
        resetHeights();
        invalidate();
    }

    public void setDuration(int duration) {
        // Only animators created by a later start use the new duration.
        this.duration = duration;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        if (barPaint != null) {
            barPaint.setStrokeWidth(this.lineWidth);
        }
        // Keeps bar spacing consistent with the new thickness.
        barSpacing = this.lineWidth + barGap;
        resetHeights();
        invalidate();
    }
}

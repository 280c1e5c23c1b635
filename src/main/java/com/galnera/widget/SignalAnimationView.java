/*
 * Draws three vertical bars with round caps that rise and fall in a loop. Each bar's length field
 * is an inset from the top and bottom padding, so a larger value draws a shorter bar: the bar
 * spans drawHeight minus twice its inset. onSizeChanged derives drawHeight, amplitude and the rest
 * insets. startAnimation builds three infinite ValueAnimators that update the insets and
 * invalidate, and onDraw centres the group horizontally. Detaching stops the animators and records
 * whether they were running, so attaching again restarts them.
 */
package com.galnera.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.galnera.R;

public class SignalAnimationView extends View {

    private final String tag = SignalAnimationView.class.getSimpleName();
    private final int defaultColor = 0xFFEE2020;
    private final int repeatMode = ValueAnimator.RESTART;
    /**
     * Field initializers run after View's constructor, so getResources inside dpToPx already works
     * here.
     */
    private final float defaultLineWidth = dpToPx(3);
    /**
     * Share of drawHeight removed at the peak inset; e.g. drawHeight 28 gives amplitude 9.8,
     * leaving a bar 8.4 long.
     */
    private final float amplitudeRatio = 0.70f;
    private final int defaultDuration = 1000; // 1 second
    @ColorInt
    private int color;
    private float lineWidth;
    private float spacing;
    private long duration;
    private Paint paint;
    private int height;
    private float shortBarLength; //矮bar的高度
    private float tallBarLength; //高bar的高度
    /**
     * Current insets per bar, written by the animators and reset by resetBarLengths; an inset of 0
     * draws a bar of full drawHeight.
     */
    private float leftBarLength;
    private float rightBarLength;
    private float middleBarLength;
    private float barGap; // 主要是bar之间的距离
    private int padding = dpToPx(3);
    private float amplitude;
    private int drawHeight;
    private ValueAnimator leftAnimator;
    private ValueAnimator rightAnimator;
    private ValueAnimator middleAnimator;
    /**
     * Set by onDetachedFromWindow when the animation was running, so that onAttachedToWindow
     * restarts it.
     */
    private boolean resumeOnAttach;

    public SignalAnimationView(Context context) {
        this(context, null);
    }

    public SignalAnimationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignalAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position in R.styleable.SignalAnimationView. spacing falls back
        // to 1 pixel, since getDimension returns pixels.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SignalAnimationView, defStyleAttr, 0);
        color = ta.getColor(0, defaultColor);
        spacing = ta.getDimension(3, 1);
        duration = ta.getInt(1, defaultDuration);
        lineWidth = ta.getDimension(2, defaultLineWidth);
        ta.recycle();

        initPaint();
    }

    private void drawRightBar(Canvas canvas) {
        // Second bar position, x = padding + barGap. The inset is applied at both ends, which
        // keeps the bar vertically centred.
        canvas.drawLine(padding + barGap, padding + rightBarLength, padding + barGap, height - padding - rightBarLength, paint);
    }

    private void drawLeftBar(Canvas canvas) {
        canvas.drawLine(padding, padding + leftBarLength, padding, height - padding - leftBarLength, paint);
    }

    private void drawMiddleBar(Canvas canvas) {
        // Third and rightmost position, x = padding + 2 * barGap.
        canvas.drawLine(padding + barGap * 2, padding + middleBarLength, padding + barGap * 2, height - padding - middleBarLength, paint);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel; e.g. 3 dp at density 2.75 is 8.25,
     * plus 0.5 gives 8.
     */
    public int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineWidth);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // barGap is the x step between bars. It is set here and again whenever the width changes.
        barGap = lineWidth + spacing;
    }

    /**
     * 设置柱状图的宽度
     */
    public void setLineWidth(float width) {
        lineWidth = width;
        // barGap changes too, which moves the bars and the centring offset used in onDraw.
        barGap = lineWidth + spacing;

        if (null != paint) {
            paint.setStrokeWidth(lineWidth);
        }

        resetBarLengths();
        invalidate();
    }

    /**
     * 设置动画时长
     */
    public void setDuration(int duration) {
        // Only animators built by a later startAnimation pick up the new duration.
        this.duration = duration;
    }

    public void setColor(int color) {
        this.color = color;
        if (null != paint) {
            paint.setColor(color);
        }
        // Also snaps the bars back to their rest insets; a running animator overwrites them on its
        // next update.
        resetBarLengths();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The group spans padding + 2 * barGap + lineWidth. Example: width 60, padding 6,
        // lineWidth 6 and spacing 1 give barGap 7, a span of 26 and a shift of 17.
        canvas.translate((getMeasuredWidth() - (padding + barGap * 2 + lineWidth)) / 2f, 0);
        final int save = canvas.save();
        drawLeftBar(canvas);
        drawRightBar(canvas);
        drawMiddleBar(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        height = getHeight();
        drawHeight = height - padding * 2;

        // amplitude is the largest inset that any animator reaches.
        amplitude = drawHeight * amplitudeRatio / 2;

        resetBarLengths();
    }

    private void resetBarLengths() {
        // Rest insets remove 40% and 60% of drawHeight, so the bar using tallBarLength is the
        // shorter one. Example: drawHeight 28 gives insets 5.6 and 8.4, so the bars are 16.8 and
        // 11.2 long.
        shortBarLength = drawHeight * 0.4f / 2;
        tallBarLength = drawHeight * 0.6f / 2;

        // These starting values equal each animator's first keyframe, so no bar jumps when the
        // animation starts.
        leftBarLength = 0;
        rightBarLength = shortBarLength;
        middleBarLength = tallBarLength;
    }

    public void startAnimation() {
        // Stopping first cancels the old animators so repeated calls don't stack them. The
        // animators capture the insets and amplitude when built, so before onSizeChanged has run,
        // every keyframe is 0.
        post(new Runnable() {
            @Override
            public void run() {
                stopAnimation();
                startLeftAnimation();
                startMiddleAnimation();
                startRightAnimation();
            }
        });
    }

    private void startRightAnimation() {
        // Keyframes are spaced evenly over duration: rest inset, full height, peak inset, then the
        // rest inset again, so each loop ends where the next begins.
        rightAnimator = ValueAnimator.ofFloat(shortBarLength, 0, amplitude, shortBarLength);
        rightAnimator.setDuration(duration);
        rightAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rightAnimator.setRepeatMode(repeatMode);
        rightAnimator.setInterpolator(new LinearInterpolator());
        rightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rightBarLength = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        rightAnimator.start();
    }

    private void startLeftAnimation() {
        // No interpolator is set, so ValueAnimator's default easing applies to this bar alone; it
        // holds the peak inset through the middle third.
        leftAnimator = ValueAnimator.ofFloat(0, amplitude, amplitude, 0);
        leftAnimator.setDuration(duration);
        leftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        leftAnimator.setRepeatMode(repeatMode);
        leftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                leftBarLength = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        leftAnimator.start();
    }

    private void startMiddleAnimation() {
        // Keyframes: rest inset, peak inset, full height, then back to the rest inset.
        middleAnimator = ValueAnimator.ofFloat(tallBarLength, amplitude, 0, tallBarLength);
        middleAnimator.setDuration(duration);
        middleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        middleAnimator.setRepeatMode(repeatMode);
        middleAnimator.setInterpolator(new LinearInterpolator());
        middleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                middleBarLength = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        middleAnimator.start();
    }

    public void stopAnimation() {
        if (leftAnimator != null) {
            leftAnimator.cancel();
        }
        if (rightAnimator != null) {
            rightAnimator.cancel();
        }
        if (middleAnimator != null) {
            middleAnimator.cancel();
        }
        // This clears resumeOnAttach, which is why onDetachedFromWindow reads the running state
        // before calling stopAnimation.
        resumeOnAttach = false;
        resetBarLengths();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Checking only the left animator is enough, because startAnimation and stopAnimation
        // always act on all three together.
        boolean running = leftAnimator != null && leftAnimator.isStarted();
        stopAnimation();
        resumeOnAttach = running;
        super.onDetachedFromWindow();
    }

}

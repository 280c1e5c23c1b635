/*
 * Draws three horizontal lines, with a gap in the middle one, and animates them as a loading
 * indicator. start() moves the top and bottom lines outward over DURATION_EXTERNAL. After that
 * same delay it sets the gap in the center line sliding between three quarters and one quarter of
 * the width, with no end. cancel() and end() move the outer lines back and stop the sliding; end()
 * also glides the gap back to its resting place and keeps mDeferredLoading true for DURATION_DASH
 * more. The layout fields come from onSizeChanged, so start() needs the view to have been sized
 * first.
 */
package com.galnera.widget.hxtabbar.dash;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.galnera.utils.Global;

public class DashLoadingView extends View implements ILoading {

    /**
     * Length of one full back-and-forth of the gap, so each leg lasts 300 ms. It is also the delay
     * after end() before mDeferredLoading clears.
     */
    private static final int DURATION_DASH = 600;
    /**
     * Length of the outward move of the outer lines, and the delay before the gap starts sliding.
     */
    private static final int DURATION_EXTERNAL = 200;
    /**
     * Stroke width in dp, converted with dp2px; the gap in the center line is twice this wide.
     */
    private static final int PAINT_STROKE_WIDTH = 3;

    /**
     * Hash of the newest deferred runnable, so a stale runnable can tell it is not the latest.
     */
    private int mRunnableHashCode;
    private boolean mLoading;
    /**
     * Set by start(), cleared at once by cancel(), or cleared DURATION_DASH after end().
     */
    private boolean mDeferredLoading;
    /**
     * X position where the left part of the center line ends and the gap begins.
     */
    private int mDashX;
    private int mTopY;
    private int mCenterY;
    private int mBottomY;
    /**
     * Distance the top line has moved up and the bottom line has moved down.
     */
    private int mOffsetY;
    private Paint mPaint;
    private ValueAnimator mExternalValueAnimator;
    private ValueAnimator mCenterValueAnimator;
    private Runnable mDeferredLoadingRunnable;

    public DashLoadingView(Context context) {
        this(context, null);
    }

    public DashLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DashLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(dp2px(PAINT_STROKE_WIDTH));
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.parseColor("#C0C0C0"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division truncates before scaling; for example, height 70 px at density 2
        // (stroke 6 px) gives top 17, center 37 and bottom 57.
        mTopY = getHeight() / 7 * 2 - dp2px(PAINT_STROKE_WIDTH) / 2;
        mCenterY = getHeight() / 7 * 4 - dp2px(PAINT_STROKE_WIDTH) / 2;
        mBottomY = getHeight() / 7 * 6 - dp2px(PAINT_STROKE_WIDTH) / 2;
        mOffsetY = 0;
        // The gap's resting position; for example, width 80 px at density 2 gives 80/4*3 - 6 = 54.
        mDashX = getWidth() / 4 * 3 - dp2px(PAINT_STROKE_WIDTH);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        final int color;
        if (selected) {
            color = Global.DARK_MODE ? Color.parseColor("#303030") : Color.parseColor("#C0C0C0");
        } else {
            color = Global.DARK_MODE ? Color.parseColor("#C0C0C0") : Color.parseColor("#606167");
        }
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    public void start() {
        mLoading = true;
        mDeferredLoading = true;
        // Drops a deferred runnable still pending from an earlier end(), so the flag cannot be
        // cleared while loading again.
        if (mDeferredLoadingRunnable != null) {
            removeCallbacks(mDeferredLoadingRunnable);
            mDeferredLoadingRunnable = null;
        }
        // Target outward offset; for example, height 70 and stroke 6 give 20 - 9 = 11 px, putting
        // the top line at y 6.
        mExternalValueAnimator = ValueAnimator.ofInt(0, (int) (getHeight() / 7 * 2 - dp2px(PAINT_STROKE_WIDTH) * 1.5));
        mExternalValueAnimator.setDuration(DURATION_EXTERNAL);
        mExternalValueAnimator.setInterpolator(new LinearInterpolator());
        mExternalValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffsetY = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        mExternalValueAnimator.start();
        // This runnable is not kept, so cancel() cannot remove it; the mLoading check makes it do
        // nothing if loading stopped within the delay.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mLoading) return;
                // A quick cancel-then-start can post two runnables; cancelling here keeps only one
                // oscillator running.
                if (mCenterValueAnimator != null) {
                    mCenterValueAnimator.cancel();
                }
                // Runs from rest to the far point; width 80 at density 2 gives 54 down to 14.
                mCenterValueAnimator = ValueAnimator.ofInt(getWidth() / 4 * 3 - dp2px(PAINT_STROKE_WIDTH), getWidth() / 4 - dp2px(PAINT_STROKE_WIDTH));
                mCenterValueAnimator.setDuration(DURATION_DASH / 2);
                // REVERSE with INFINITE repeat plays 300 ms out and 300 ms back.
                mCenterValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
                mCenterValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                mCenterValueAnimator.setInterpolator(new LinearInterpolator());
                mCenterValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // An update that comes after loading stopped detaches the listener and
                        // leaves mDashX untouched.
                        if (!mLoading) {
                            animation.removeAllUpdateListeners();
                            return;
                        }
                        mDashX = (int) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                mCenterValueAnimator.start();
            }
        }, DURATION_EXTERNAL);
    }

    @Override
    public void cancel() {
        mLoading = false;
        if (mExternalValueAnimator != null) {
            // Reversing plays the offset back toward 0, which returns the outer lines to their
            // resting places.
            mExternalValueAnimator.reverse();
        }
        if (mCenterValueAnimator != null) {
            mCenterValueAnimator.cancel();
        }
        // Unlike end(), cancel() clears the deferred flag at once.
        mDeferredLoading = false;
    }

    @Override
    public void end() {
        mLoading = false;
        if (mExternalValueAnimator != null) {
            mExternalValueAnimator.reverse();
        }
        if (mCenterValueAnimator != null) {
            mCenterValueAnimator.cancel();

            mCenterValueAnimator = ValueAnimator.ofInt(getWidth() / 4 * 3 - dp2px(PAINT_STROKE_WIDTH), getWidth() / 4 - dp2px(PAINT_STROKE_WIDTH));
            // Glides the gap from wherever it stopped back to its resting position.
            mCenterValueAnimator = ValueAnimator.ofInt(mDashX, getWidth() / 4 * 3 - dp2px(PAINT_STROKE_WIDTH));

            // Fraction of a leg still to travel; with rest 54, far point 14 and mDashX 34, that is
            // (54-34)/40 = 0.5, so the return takes 150 ms.
            float percent = ((float)  ((getWidth() / 4 * 3 - dp2px(PAINT_STROKE_WIDTH)) - mDashX)) / ((float) ((getWidth() / 4 * 3 - dp2px(PAINT_STROKE_WIDTH)) - (getWidth() / 4 - dp2px(PAINT_STROKE_WIDTH))));
            // mDashX past the rest point gives a negative fraction, which is treated as a full
            // leg.
            if (percent < 0) {
                percent = 1f;
            }

            mCenterValueAnimator.setDuration((long) (DURATION_DASH / 2 * percent));
            mCenterValueAnimator.setInterpolator(new LinearInterpolator());
            mCenterValueAnimator.setRepeatCount(0);
            mCenterValueAnimator.setRepeatMode(ValueAnimator.RESTART);
            mCenterValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mDashX = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mCenterValueAnimator.start();
        }
        // Only one deferred runnable is scheduled for each start/end cycle, because start() resets
        // this to null.
        if (mDeferredLoadingRunnable == null) {
            mDeferredLoadingRunnable = new Runnable() {
                @Override
                public void run() {
                    // Only the most recently scheduled runnable clears the deferred flag
                    if (mRunnableHashCode != this.hashCode()) {
                        return;
                    }
                    mDeferredLoading = false;
                }
            };
            mRunnableHashCode = mDeferredLoadingRunnable.hashCode();
            postDelayed(mDeferredLoadingRunnable, DURATION_DASH);
        }
    }

    public boolean isDeferredLoading() {
        return mDeferredLoading;
    }

    public boolean isLoading() {
        return mLoading;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        doDrawTopLine(canvas);
        doDrawBottomLine(canvas);
        doDrawCenterLine(canvas);
    }

    private void doDrawTopLine(Canvas canvas) {
        // Insets both ends by half the stroke so the round caps stay inside the view.
        int startX = (int) (mPaint.getStrokeWidth() / 2);
        int stopX = getWidth() - startX;
        canvas.drawLine(startX, mTopY - mOffsetY, stopX, mTopY - mOffsetY, mPaint);
    }

    private void doDrawBottomLine(Canvas canvas) {
        int startX = (int) (mPaint.getStrokeWidth() / 2);
        int stopX = getWidth() - startX;
        canvas.drawLine(startX, mBottomY + mOffsetY, stopX, mBottomY + mOffsetY, mPaint);
    }

    private void doDrawCenterLine(Canvas canvas) {
        int startX = (int) (mPaint.getStrokeWidth() / 2);
        int stopX = getWidth() - startX;
        // Two segments leave a gap two strokes wide; stroke 6 and mDashX 54 leave 54 to 66 empty.
        canvas.drawLine(startX, mCenterY, mDashX, mCenterY, mPaint);
        float gapEndX = mDashX + (dp2px(PAINT_STROKE_WIDTH) * 2);
        canvas.drawLine(gapEndX, mCenterY, stopX, mCenterY, mPaint);
    }

    private int dp2px(float value) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel instead of truncating.
        return (int) (value * scale + 0.5f);
    }
}

/*
 * Draws a horizontal bar as thick round-capped lines along the view's vertical center: a secondary
 * length first, then the primary progress over it, each scaled as value divided by max times the
 * view width. The stroke width tracks the view height through onSizeChanged, so the bars fill the
 * height. Progress changes can be animated: a ValueAnimator feeds each frame back into
 * setProgressInternal without animation, which stores the value and redraws. Max and width must be
 * nonzero before drawing, or onDraw throws.
 */
package com.galnera.widget.percentagegraph;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.galnera.R;

public class PercentageGraphView extends View {

    /**
     * Static, so one interpolator is shared by every instance's progress animations.
     */
    private static final DecelerateInterpolator PROGRESS_ANIM_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Default animation length in milliseconds, used when the layout gives no duration attribute.
     */
    private static final int PROGRESS_ANIM_DURATION = 80;

    private float mSecondaryProgress;

    private float mProgress;

    /**
     * Denominator for both bars and the thumb position; zero makes onDraw throw.
     */
    private int mMax;

    private int mProgressColor;

    private int mSecondaryProgressColor;

    private Paint mPaint;

    private Paint mSecondaryPaint;

    private int mProgressAnimDuration;

    /**
     * Only the value 2 makes onDraw draw a thumb circle.
     */
    private int mThumbGravity;

    public PercentageGraphView(Context context) {
        this(context, null);
    }

    public PercentageGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PercentageGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stroke width equal to the height makes the line cover the full height; round caps then
        // reach half the height past each endpoint, which is why onDraw insets the endpoints by
        // height / 2.
        mPaint.setStrokeWidth(getHeight());
        mSecondaryPaint.setStrokeWidth(getHeight());
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PercentageGraphView);
        // Attributes are read by their position in the styleable array; every default is 0 except
        // the animation duration.
        mMax = ta.getInteger(0, 0);
        mProgress = ta.getInteger(1, 0);
        mSecondaryProgress = ta.getInteger(4, 0);
        mProgressColor = ta.getColor(3, 0);
        mSecondaryProgressColor = ta.getColor(5, 0);
        mProgressAnimDuration = ta.getInteger(2, PROGRESS_ANIM_DURATION);
        ta.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mProgressColor);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mSecondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSecondaryPaint.setStyle(Paint.Style.FILL);
        mSecondaryPaint.setColor(mSecondaryProgressColor);
        mSecondaryPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMax(int max) {
        mMax = max;
    }

    public int getMax() {
        return mMax;
    }

    public void setProgress(float progress) {
        setProgressInternal(progress, false);
    }

    public void setProgress(float progress, boolean animate) {
        setProgressInternal(progress, animate);
    }

    public float getProgress() {
        return mProgress;
    }

    public void setSecondaryProgress(float secondaryProgress) {
        // Only stores the value; it appears on the next redraw.
        mSecondaryProgress = secondaryProgress;
    }

    public float getSecondaryProgress() {
        return mSecondaryProgress;
    }

    public void setProgressPaintColor(int color) {
        // The field is kept in step with the paint colour, but no redraw is requested here.
        mProgressColor = color;
        mPaint.setColor(color);
    }

    public void setProgressPaintShader(Shader shader) {
        mPaint.setShader(shader);
        invalidate();
    }

    public Paint getProgressPaint() {
        return mPaint;
    }

    public void setSecondaryPaintColor(int color) {
        mSecondaryProgressColor = color;
        mSecondaryPaint.setColor(color);
    }

    public void setSecondaryPaintShader(Shader shader) {
        mSecondaryPaint.setShader(shader);
        invalidate();
    }

    public Paint getSecondaryProgressPaint() {
        return mSecondaryPaint;
    }

    public void setThumbGravity(int thumbGravity) {
        mThumbGravity = thumbGravity;
    }

    private void setProgressInternal(float progress, boolean animate) {
        // Exact float comparison; an unchanged target starts no animator and requests no redraw.
        if (progress == mProgress) {
            return;
        }

        if (animate) {
            // Runs from the current progress to the target; each frame sets mProgress to the
            // interpolated value, so getProgress reports intermediate values while it runs.
            ValueAnimator animator = ValueAnimator.ofFloat(mProgress, progress);
            animator.setDuration(mProgressAnimDuration);
            animator.setInterpolator(PROGRESS_ANIM_INTERPOLATOR);
            animator.start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (float) animation.getAnimatedValue();
                    setProgressInternal(progress, false);
                    invalidate();
                }
            });
        } else {
            // Immediate path, also taken by every animation frame.
            mProgress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int desireWidth = getWidth();
        if (desireWidth == 0) {
            throw new IllegalArgumentException("getWidth() == 0");
        }
        if (mMax == 0) {
            throw new IllegalArgumentException("Should be called setMax(int max)");
        }

        // Secondary is drawn first so the primary bar paints over it where they overlap.
        if (mSecondaryProgress > 0) {
            // Worked example: height 20, width 300, max 100, secondary 50 gives offset 10 and
            // lineStop 150 - 10 = 140; the line from 10 to 140 with caps of radius 10 then spans 0
            // to 150.
            int offset = mSecondaryPaint.getStrokeCap() == Paint.Cap.ROUND ? getHeight() >> 1 : 0;
            int lineStop = (int) (mSecondaryProgress / mMax * desireWidth) - offset;
            canvas.drawLine(offset, getHeight() >> 1, lineStop, getHeight() >> 1, mSecondaryPaint);
        }

        if (mProgress > 0) {
            // Same inset as the secondary bar, but taken from the primary paint's cap.
            int offset = mPaint.getStrokeCap() == Paint.Cap.ROUND ? getHeight() >> 1 : 0;
            int lineStop = (int) (mProgress / mMax * desireWidth) - offset;
            canvas.drawLine(offset, getHeight() >> 1, lineStop, getHeight() >> 1, mPaint);
        }

        // The circle has radius height / 2 and uses the secondary paint. Example: height 20 and a
        // progress end of 150 give offset 10 - 2 = 8 and centre x 142.
        if (mThumbGravity == 2) {
            int offset = mSecondaryPaint.getStrokeCap() == Paint.Cap.ROUND ? getHeight() >> 1 : 0;
            offset -= 2;
            canvas.drawCircle((int) (mProgress / mMax * desireWidth) - offset, getHeight() >> 1, getHeight() >> 1, mSecondaryPaint);
        }
    }
}

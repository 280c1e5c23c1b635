/*
 * Draws three thin stacked horizontal bars, each a gray full-width track with a red fill on top
 * whose right edge is a fixed fraction of the view width (70%, 90% and 50%). init rebuilds all
 * geometry and targets whenever the view is measured or resized, and onDraw only reads what init
 * stored, so a draw needs a prior measure. start animates each red fill from the left edge out to
 * its target with its own ValueAnimator. Each animation frame writes the LineInfo's current x and
 * invalidates the view.
 */
package com.galnera.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;

public class VoteView extends View {


    private Paint mGrayPaint;
    private Paint mRedPaint;
    private RectF rectF1;
    private int left;
    private int top;
    private int bottom;
    private int rx;
    private int ry;
    private RectF redRectF1;
    private int mPaint2bottom;
    private RectF rectF2;
    private RectF redRectF2;
    private int mPaint2top;
    private int mPaint3top;
    private int mPaint3bottom;
    private RectF rectF3;
    private RectF redRectF3;
    /**
     * Animation length in milliseconds for each bar; setDuration only affects animators created by
     * later start calls.
     */
    private long duration = 1000;

    /**
     * Holds one bar's target right edge and the right edge currently drawn; x starts at the
     * target, so before start the fills show fully extended.
     */
    private class LineInfo {
        double right;
        int x;

        LineInfo(double right, int i) {
            this.right = right;
            this.x = (int) right;
        }
    }

    private SparseArray<LineInfo> sparse;

    public VoteView(Context context) {
        super(context);
        initPaint();
    }

    public VoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public VoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mGrayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mGrayPaint.setColor(ContextCompat.getColor(getContext(), R.color.black_303030_10));

        mGrayPaint.setStyle(Paint.Style.FILL);
        mRedPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ff6060));
        mRedPaint.setStyle(Paint.Style.FILL);

    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Runs from 0 to the truncated target with ease-in-out timing, so with a width of 1000 px bar
     * 0 grows from 0 to 700 px.
     */
    private void anim(final LineInfo info) {
        ValueAnimator va = ValueAnimator.ofInt(0, (int) info.right);
        va.setDuration(duration);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer curValue = (Integer) animation.getAnimatedValue();
                info.x = curValue;

                invalidate();
            }
        });
        va.start();
    }

    /**
     * Does nothing until init has run; the loop treats keys 0 to size-1 as indices, which matches
     * the keys init puts in.
     */
    public void start() {
        if (sparse == null) {
            return;
        }

        for (int i = 0; i < sparse.size(); i++) {
            anim(sparse.get(i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //1
        canvas.drawRoundRect(rectF1, rx, ry, mGrayPaint);
        // The red fill reuses its RectF and only moves the right edge to the animated x, so no
        // object is allocated per frame.
        redRectF1.set(left, top, sparse.get(0).x, bottom);
        canvas.drawRoundRect(redRectF1, rx, ry, mRedPaint);
        //2
        canvas.drawRoundRect(rectF2, rx, ry, mGrayPaint);
        redRectF2.set(left, mPaint2top, sparse.get(1).x, mPaint2bottom);
        canvas.drawRoundRect(redRectF2, rx, ry, mRedPaint);
        //3
        canvas.drawRoundRect(rectF3, rx, ry, mGrayPaint);
        redRectF3.set(left, mPaint3top, sparse.get(2).x, mPaint3bottom);
        canvas.drawRoundRect(redRectF3, rx, ry, mRedPaint);
    }

    private void init() {
        int width = getWidth();

        // A fresh SparseArray means every resize or measure resets each fill to its full target
        // and discards any animated progress.
        sparse = new SparseArray<>();
        sparse.put(0, new LineInfo(width * 0.7d, 0));
        sparse.put(1, new LineInfo(width * 0.9d, 0));
        sparse.put(2, new LineInfo(width * 0.5d, 0));


        left = 0;
        top = 0;
        // Bars are 3 dp tall with a 2 dp gap; at a density factor of 3 that gives 9 px and 6 px,
        // putting bar 1 at 0–9, bar 2 at 15–24 and bar 3 at 30–39.
        bottom = ConvertUtils.dp2px(3) + top;
        // The 50 dp corner radius is far larger than the bar height, which gives the bars rounded
        // ends.
        rx = ConvertUtils.dp2px(50);
        ry = ConvertUtils.dp2px(50);
        int dp2px = ConvertUtils.dp2px(2);
        int i = bottom - top;
        rectF1 = new RectF(left, top, width, bottom);
        redRectF1 = new RectF(left, top, sparse.get(0).x, bottom);

        mPaint2top = top + i + dp2px;
        mPaint2bottom = bottom + dp2px + i;

        rectF2 = new RectF(left, mPaint2top, width, mPaint2bottom);
        redRectF2 = new RectF(left, mPaint2top, sparse.get(1).x, mPaint2bottom);

        mPaint3top = mPaint2top + i + dp2px;
        mPaint3bottom = mPaint2bottom + dp2px + i;
        rectF3 = new RectF(left, mPaint3top, width, mPaint3bottom);
        redRectF3 = new RectF(left, mPaint3top, sparse.get(2).x, mPaint3bottom);
    }
}

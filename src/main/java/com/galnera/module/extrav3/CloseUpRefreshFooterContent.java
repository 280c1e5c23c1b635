/*
 * Draws the footer's hump shape with a centred caption. Each draw recomputes the control points
 * from the current view size. It then fills a closed path of two cubic Bézier curves rising from
 * the bottom corners to a peak near the top. Last it draws the just_now_join_discuss string in
 * white, centred both ways.
 */
package com.galnera.module.extrav3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;

public class CloseUpRefreshFooterContent extends View {
    private int mBezierCurveSize;
    private static final int MAX_ANGLE = 45;
    /**
     * Scales a sixth of the height for the peak and its inner control points: y = h / 6 * 0.5,
     * which is h / 12 from the top.
     */
    private static final float DAMP = 0.5f;
    private static final int BEZIER_MAX_SIZE = 115;

    private Path mPath = new Path();
    private Paint mPaint = new Paint();
    private float mControl1X, mControl1Y, mControl2X, mControl2Y, mControl3X, mControl3Y, mControl4X, mControl4Y, mCenterX, mCenterY;
    private float mStartX, mStartY, mEndX, mEndY;

    private Paint.FontMetrics mFontMetrics;
    private String mText;
    private float mTextWidth;
    private int mViewWidth;
    private int mViewHeight;

    public CloseUpRefreshFooterContent(Context context) {
        this(context, null);
    }

    public CloseUpRefreshFooterContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloseUpRefreshFooterContent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        // Text size is in raw pixels. Font metrics and text width are taken once at this size, so
        // a later size change would misplace the caption.
        mPaint.setTextSize(36);
        mFontMetrics = new Paint.FontMetrics();
        mPaint.getFontMetrics(mFontMetrics);
        mBezierCurveSize = ConvertUtils.dp2px(BEZIER_MAX_SIZE);
        mText = getContext().getString(R.string.just_now_join_discuss);
        mTextWidth = mPaint.measureText(mText);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBezier(canvas);
        drawText(canvas);
    }

    private void calculatePoint() {
        // Outer control points sit at 2.5 sixths of the height. For a 600x120 view: start (0,120),
        // controls (100,50) and (200,10), peak (300,10), then (400,10) and (500,50), end
        // (600,120).
        float cy = 2.5f;
        mControl1X = mViewWidth / 6f * 1;
        mControl1Y = mViewHeight / 6f * cy;

        mControl2X = mViewWidth / 6f * 2;
        mControl2Y = mViewHeight / 6f * DAMP;

        mControl3X = mViewWidth / 6f * 4;
        mControl3Y = mViewHeight / 6f * DAMP;

        mControl4X = mViewWidth / 6f * 5;
        mControl4Y = mViewHeight / 6f * cy;

        mCenterX = mViewWidth / 2f;
        mCenterY = mViewHeight / 6f * DAMP;

        mStartX = 0;
        mStartY = mViewHeight;

        mEndX = mViewWidth;
        mEndY = mViewHeight;
    }

    private void drawBezier(Canvas canvas) {
        calculatePoint();
        mPath.reset();
        mPath.moveTo(mStartX, mStartY);
        mPath.cubicTo(mControl1X, mControl1Y, mControl2X, mControl2Y, mCenterX, mCenterY);
        mPath.cubicTo(mControl3X, mControl3Y, mControl4X, mControl4Y, mEndX, mEndY);
        // Closing joins the end back to the start along the bottom edge, so the fill covers the
        // area under the curves.
        mPath.close();
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.black_80));
        canvas.drawPath(mPath, mPaint);
    }

    private void drawText(Canvas canvas) {
        mPaint.setColor(Color.WHITE);
        if (ObjectUtils.isNotEmpty(mText)) {
            // The baseline centres the text box: top is negative, so h/2 - top - (bottom - top)/2
            // puts the box's middle at h/2. With h=120, top=-40, bottom=10 this gives 60+40-25=75,
            // a box from 35 to 85.
            float y = mViewHeight / 2f - (mFontMetrics.top) - ((mFontMetrics.bottom - mFontMetrics.top) / 2f);
            // Centred horizontally using the width measured once in the constructor.
            canvas.drawText(mText,(mViewWidth - mTextWidth) / 2,y,mPaint);
        }
    }

}

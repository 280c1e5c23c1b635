/*
 * Draws a grey bump rising from the bottom edge, built from two cubic Bézier curves, with a
 * centred caption just below the peak. Callers push the pull distance through setOffset. On each
 * draw, calculatePoint turns that offset, capped at 84dp, into curve points; drawBezier fills the
 * closed path; and drawText places the string relative to the peak. The offset resets to zero when
 * the view is detached, so a reattached view starts flat.
 */
package com.galnera.module.extrav3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.utils.ViewUtils;

public class ExtraRefreshView extends View {

    /**
     * In dp; converted once in the constructor into mBezierCurveSize.
     */
    private static final int BEZIER_MAX_SIZE = 84;
    public static final int VIEW_HEIGHT = 90;
    private Path mPath = new Path();
    private Paint mPaint = new Paint();
    private int mViewWidth, mViewHeight;
    private String mText;
    private float mTextWidth;
    private Paint.FontMetrics mFontMetrics;
    /**
     * 贝塞尔曲线最大拉伸阈值
     */
    private int mBezierCurveSize;
    /**
     * 第一个贝塞尔控制点
     */
    private float mControl1X;
    private float mControl1Y;

    /**
     * 第二个贝塞尔控制点
     */
    private float mControl2X;
    private float mControl2Y;

    /**
     * 第三个贝塞尔控制点
     */
    private float mControl3X;
    private float mControl3Y;

    /**
     * 第四个贝塞尔控制点
     */
    private float mControl4X;
    private float mControl4Y;

    /**
     * 贝塞尔曲线中心位置
     */
    private float mCenterX;
    private float mCenterY;

    /**
     * 贝塞尔曲线起始点
     */
    private float mStartX;
    private float mStartY;

    /**
     * 贝塞尔曲线结束点
     */
    private float mEndX;
    private float mEndY;

    private float mOffset;

    public ExtraRefreshView(Context context) {
        this(context, null);
    }

    public ExtraRefreshView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtraRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        // The size 36 is raw pixels, not sp. Font metrics and mTextWidth are measured once here,
        // so changing the text or size later would leave them stale.
        mPaint.setTextSize(36);
        mFontMetrics = new Paint.FontMetrics();
        mPaint.getFontMetrics(mFontMetrics);
        mBezierCurveSize = ConvertUtils.dp2px(BEZIER_MAX_SIZE);
        mText = context.getString(R.string.join_discuss_just_now);
        mTextWidth = mPaint.measureText(mText);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(ScreenUtils.getScreenWidth(), ConvertUtils.dp2px(VIEW_HEIGHT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBezier(canvas);
        drawText(canvas);
    }

    /**
     * 绘制贝赛尔曲线描点位置
     */
    private void calculatePoint() {
        int width = mViewWidth;
        int height = mViewHeight;
        // The peak rises by min(offset, cap). For example, with height 270, cap 252 and offset
        // 300, the peak sits at y = 18.
        float adjuest = Math.min(mOffset, mBezierCurveSize);
        // The control points sit at 2/8, 3/8, 5/8 and 6/8 of the width; for a width of 1080, that
        // is 270, 405, 675 and 810. The outer points rise only a third as high, which rounds the
        // shoulders.
        mControl1X = width / 8F * 2;
        mControl1Y = height - adjuest / 3;
        mControl2X = width / 8F * 3;
        mControl2Y = height - adjuest;

        mControl3X = width / 8F * 5;
        mControl3Y = height - adjuest;
        mControl4X = width / 8F * 6;
        mControl4Y = height - adjuest / 3;

        mCenterX = width / 2F;
        mCenterY = height - adjuest;

        mStartX = 0;
        mStartY = height;

        mEndX = width;
        mEndY = height;
    }

    /**
     * 绘制贝赛尔曲线
     * @param canvas
     */
    private void drawBezier(Canvas canvas) {
        calculatePoint();
        mPath.reset();
        mPath.moveTo(mStartX, mStartY);
        mPath.cubicTo(mControl1X, mControl1Y, mControl2X, mControl2Y, mCenterX, mCenterY);
        mPath.cubicTo(mControl3X, mControl3Y, mControl4X, mControl4Y, mEndX, mEndY);
        // Closing joins the end point back to the start along the bottom edge, so the fill covers
        // the area under the curves.
        mPath.close();
        // The color is resolved on every draw, so a changed color resource shows on the next
        // redraw.
        mPaint.setColor(ViewUtils.getColor(getContext(), R.color.dn_gary_bg_4));
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * 绘制文本
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        mPaint.setColor(ViewUtils.getColor(getContext(), R.color.dn_assist_text_11));
        if(ObjectUtils.isNotEmpty(mText)) {
            // The baseline sits 14dp plus one full line height below the peak, so the text stays
            // just under the bump as it rises.
            float textHeight = mFontMetrics.bottom - mFontMetrics.top;
            // 文字底部位置
            float textBottomOffset = 14;
            float startY = mCenterY + ConvertUtils.dp2px(textBottomOffset) + textHeight;
            // Centred using the width measured in the constructor.
            canvas.drawText(mText, (mViewWidth - mTextWidth) / 2, startY, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mOffset = 0;
    }

    /**
     * A negative offset moves the peak below the bottom edge. The redraw is scheduled for the next
     * animation frame.
     */
    public void setOffset(float offset) {
        mOffset = offset;
        ViewCompat.postInvalidateOnAnimation(this);
    }
}

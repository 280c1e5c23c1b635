/*
 * Draws a speech-bubble shape: a filled rounded rectangle with a border, a downward-pointing
 * triangle centered under it, and optional text centered inside. The constructors call init, which
 * reads the attributes once and precomputes the triangle sizes. onDraw then paints four layers in
 * a fixed order: frame, inner rectangle, triangles, text. Each layer covers part of the one
 * before, and all of them share one Paint whose color each step resets.
 */
package com.galnera.module.hole.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;

public class FloatSupportView extends View {

    /**
     * Fallback size in pixels, used by onMeasure unless both dimensions are exact.
     */
    private static final int DEFAULT_WIDTH = 400;
    private static final int DEFAULT_HEIGHT = 120;

    /**
     * These defaults apply only when an AttributeSet is given but lacks the attribute; with no
     * AttributeSet, the color, size and text fields stay 0 or null.
     */
    private static final float DEFAULT_FRAME_SIZE = 8;
    private static final float DEFAULT_ANGLE = 30;
    private static final int DEFAULT_COLOR = 0xFF000000;
    private static final int DEFAULT_FRAME_COLOR = 0xFFFFFFFF;
    private static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF;

    private static final float DEFAULT_TEXT_SIZE = 42;

    // 外边框颜色
    private int mFrameColor;
    // 外边框粗细
    private float mFrameSize;
    // 矩形颜色
    private int mRoundRectColor;
    // 矩形圆角角度
    private int mRoundRectAngle;
    // 三角形大边边长
    private float mBigTriangleHypotenuse = 50;
    // 三角形小边边长
    private float mSmallTriangleHypotenuse;
    // 文字
    private String mText;
    // 文字颜色
    private int mTextColor;
    // 文字大小
    private float mTextSize;

    private Paint.FontMetrics mFontMetrics;
    /**
     * Apex heights of the two right isosceles triangles, each half its hypotenuse: 50 gives 25,
     * and with frame size 8 the inner hypotenuse is 50 - 2*8*sqrt(2) ≈ 27.37, giving about 13.69.
     */
    private float mBigTriangleHeight;
    private float mSmallTriangleHeight;

    private Path mPath;
    /**
     * Shared by every draw step, and each step sets its own color first, so skipping a setColor
     * would carry over the previous step's color.
     */
    private Paint mPaint;

    public FloatSupportView(Context context) {
        super(context);
        init(null);
    }

    public FloatSupportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FloatSupportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public FloatSupportView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size measured by super is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int finalWidth = 0;
        int finalHeight = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Both dimensions must be exact to use the given size. If either is AT_MOST or
        // UNSPECIFIED, both fall back to 400x120, so an exact height with a wrap_content width
        // still yields a height of 120.
        if ((widthMode == MeasureSpec.EXACTLY) && (heightMode == MeasureSpec.EXACTLY)) {
            //当布局参数设置为match_parent或者具体的数值时
            finalWidth = widthSize;
            finalHeight = heightSize;
        } else {
            //其他情况下使用默认尺寸400*120
            finalWidth = DEFAULT_WIDTH;
            finalHeight = DEFAULT_HEIGHT;
        }
        setMeasuredDimension(finalWidth, finalHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: the inner rectangle covers the frame except a border of mFrameSize, the
        // small triangle covers the big one except its slanted edges, and text goes last so
        // nothing paints over it.
        drawFrame(canvas);
        drawRoundRect(canvas);
        drawTriangle(canvas);
        drawText(canvas);
    }

    private void init(AttributeSet attrs) {
        obtainAttributes(attrs);
        mPath = new Path();
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        // The style is FILL, so this width does not change the shapes or text drawn here.
        mPaint.setStrokeWidth(mFrameSize);
        mPaint.setStyle(Paint.Style.FILL);

        mFontMetrics = new Paint.FontMetrics();
        // The inner triangle is shrunk by the diagonal of a frameSize square on each end; with
        // frame size 0 it equals the outer one and the pointer shows no border.
        mSmallTriangleHypotenuse = (float) (mBigTriangleHypotenuse - 2 * Math.hypot(mFrameSize, mFrameSize));
        // The legs of a right isosceles triangle are hypotenuse/sqrt(2), and its apex height is
        // leg/sqrt(2), which works out to hypotenuse/2.
        float edge_2 = mBigTriangleHypotenuse * mBigTriangleHypotenuse / 2;
        float bigTriangleEdge = (float) Math.sqrt(edge_2);
        float smallTriangleEdge = (float) Math.sqrt(mSmallTriangleHypotenuse * mSmallTriangleHypotenuse / 2);

        mBigTriangleHeight = (float) Math.sqrt(bigTriangleEdge * bigTriangleEdge / 2);
        mSmallTriangleHeight = (float) Math.sqrt(smallTriangleEdge * smallTriangleEdge / 2);
    }

    private void obtainAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Values are read by index into R.styleable.FloatSupportView, so each index must match
            // that styleable's entry order.
            TypedArray tpy = getContext().obtainStyledAttributes(attrs, R.styleable.FloatSupportView);
            mFrameColor = tpy.getInt(2, DEFAULT_FRAME_COLOR);
            mFrameSize = tpy.getDimension(3, DEFAULT_FRAME_SIZE);
            mRoundRectColor = tpy.getColor(1, DEFAULT_COLOR);
            // Used as both the x and y corner radius, truncated to whole pixels.
            mRoundRectAngle = (int)tpy.getDimension(0, DEFAULT_ANGLE);
            // Null when the attribute is absent, and then drawText draws nothing.
            mText = tpy.getString(4);
            mTextSize = tpy.getDimension(6, DEFAULT_TEXT_SIZE);
            mTextColor = tpy.getColor(5, DEFAULT_TEXT_COLOR);
            tpy.recycle();
        }
    }

    private void drawFrame(Canvas canvas) {
        mPaint.setColor(mFrameColor);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);

        float left = 0;
        float top = 0;
        float right = getMeasuredWidth();
        // The frame extends mFrameSize below the inner rectangle's bottom, so a border shows
        // beneath it; with height 120, apex height 25 and frame 8, the frame bottom is 103 and the
        // inner bottom is 95.
        float bottom = getMeasuredHeight() - mBigTriangleHeight + mFrameSize;
        canvas.drawRoundRect(
            left,
            top,
            right,
            bottom,
            mRoundRectAngle,
            mRoundRectAngle,
            mPaint
        );
    }

    private void drawRoundRect(Canvas canvas) {
        mPaint.setColor(mRoundRectColor);
        float left = mFrameSize;
        float top = mFrameSize;
        float right = getMeasuredWidth() - mFrameSize;
        float bottom = getMeasuredHeight() - mBigTriangleHeight;
        canvas.drawRoundRect(
            left,
            top,
            right,
            bottom,
            mRoundRectAngle,
            mRoundRectAngle,
            mPaint
        );
    }

    private void drawTriangle(Canvas canvas) {
        float verticalLeftBottomX;
        float verticalLeftBottomY;
        float verticalRightBottomX;
        float verticalRightBottomY;
        float verticalTopX;
        float verticalTopY;

        mPath.reset();
        // The outer triangle's base lies on the inner rectangle's bottom edge, centered, with its
        // apex at the view's bottom; width 400 gives a base from 175 to 225 at y 95 and an apex at
        // (200, 120).
        verticalLeftBottomX = (getMeasuredWidth() - mBigTriangleHypotenuse) / 2;
        verticalLeftBottomY = getMeasuredHeight() - mBigTriangleHeight;
        mPath.moveTo(verticalLeftBottomX, verticalLeftBottomY);
        verticalRightBottomX = (getMeasuredWidth() - mBigTriangleHypotenuse) / 2 + mBigTriangleHypotenuse;
        verticalRightBottomY = getMeasuredHeight() - mBigTriangleHeight;
        mPath.lineTo(verticalRightBottomX, verticalRightBottomY);
        // Integer division, so an odd width puts the apex half a pixel left of center.
        verticalTopX = getMeasuredWidth() / 2;
        verticalTopY = getMeasuredHeight();
        mPath.lineTo(verticalTopX, verticalTopY);
        mPath.close();
        mPaint.setColor(mFrameColor);
        canvas.drawPath(mPath, mPaint);

        mPath.reset();
        verticalLeftBottomX = (getMeasuredWidth() - mSmallTriangleHypotenuse) / 2;
        verticalLeftBottomY = getMeasuredHeight() - mBigTriangleHeight;
        mPath.moveTo(verticalLeftBottomX, verticalLeftBottomY);
        verticalRightBottomX = (getMeasuredWidth() - mSmallTriangleHypotenuse) / 2 + mSmallTriangleHypotenuse;
        verticalRightBottomY = getMeasuredHeight() - mBigTriangleHeight;
        mPath.lineTo(verticalRightBottomX, verticalRightBottomY);
        verticalTopX = getMeasuredWidth() / 2;
        // The inner triangle shares the outer base line but is narrower and shorter, leaving frame
        // color along the two slanted sides; in the same example its apex is at about 95 + 13.69 ≈
        // 108.69.
        verticalTopY = getMeasuredHeight() - mBigTriangleHeight + mSmallTriangleHeight;
        mPath.lineTo(verticalTopX, verticalTopY);
        mPath.close();
        mPaint.setColor(mRoundRectColor);
        canvas.drawPath(mPath, mPaint);
    }

    private void drawText(Canvas canvas) {
        if (ObjectUtils.isNotEmpty(mText)) {
            mPaint.setColor(mTextColor);
            mPaint.setTextSize(mTextSize);
            // Refills the reused FontMetrics for the current text size instead of allocating one
            // per draw.
            mPaint.getFontMetrics(mFontMetrics);
            float textLen = mPaint.measureText(mText);

            float frameHeight = getMeasuredHeight() - mBigTriangleHeight + mFrameSize;
            // Centers the font's top-to-bottom box on half the frame height, which equals
            // frameHeight/2 - (top + bottom)/2; for frame height 103 with top -40 and bottom 10,
            // the baseline is 51.5 + 15 = 66.5.
            float textY = (frameHeight) / 2 - mFontMetrics.top - (mFontMetrics.bottom - mFontMetrics.top) / 2;
            // Text wider than the view gives a negative x and is clipped on both sides.
            float textX = (getMeasuredWidth() - textLen) / 2;
            canvas.drawText(mText, textX, textY, mPaint);
        }
    }

    /**
     * Only redraws, without requesting layout, because the measured size never depends on the
     * text; null or empty text hides it.
     */
    public void setText(String text) {
        mText = text;
        invalidate();
    }
}

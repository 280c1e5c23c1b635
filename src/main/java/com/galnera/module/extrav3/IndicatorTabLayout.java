/*
 * Draws, on top of FontGradientTabLayout, a thin full-width baseline and a rounded indicator bar,
 * both inside a 4dp band at the bottom. The indicator's x position is set from outside through
 * setOffset, and its width stays at 35dp whatever the tab text size.
 */
package com.galnera.module.extrav3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.FontGradientTabLayout;

/**
 * 支持动态绘制指示器，兼容字号变化
 */
public class IndicatorTabLayout extends FontGradientTabLayout {


    private RectF mBound;
    private float mRadius;
    private float mLineHeight;
    private float mOffset;
    private float mIndicatorHeight;

    private Paint mPaint = new Paint();

    public IndicatorTabLayout(Context context) {
        this(context, null);
    }

    public IndicatorTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);

        mRadius = ConvertUtils.dp2px(2);
        mLineHeight = ConvertUtils.dp2px(1);
        mIndicatorHeight = ConvertUtils.dp2px(4);
        // 默认指示宽度为35，圆角为2
        mBound = new RectF(0, 0, ConvertUtils.dp2px(35), ConvertUtils.dp2px(4));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        mPaint.setColor(ViewUtils.getColor(getContext(), R.color.dn_gary_bg_1));
        // 绘制底线
        float lineYPosition = getMeasuredHeight() - mIndicatorHeight + (mIndicatorHeight - mLineHeight) / 2;
        // Adding scrollX keeps the line spanning the visible area while the tab strip scrolls
        // horizontally.
        canvas.drawRect(getScrollX(),
                        lineYPosition,
                        getMeasuredWidth() + getScrollX(),
                        lineYPosition + mLineHeight, mPaint);
        // 绘制指示器
        mPaint.setColor(ViewUtils.getColor(getContext(), R.color.dn_channel_line));
        // The offset is in content coordinates, so the indicator scrolls with the tabs. save and
        // restore undo the translate for later drawing.
        canvas.translate(mOffset, getMeasuredHeight() - mIndicatorHeight);
        canvas.drawRoundRect(mBound, mRadius, mRadius, mPaint);
        canvas.restore();
    }


    public void setOffset(float offset) {
        mOffset = offset;
        invalidate();
    }
}

/*
 * Draws a fixed 24 dp icon: a closed five-sided outline plus an open chevron whose angle can be
 * animated. startAnimator() narrows the chevron from 180 to 95 degrees over 250 ms, and
 * stopAnimator() opens it again. mStatus records which way was last asked for, and mExecuting
 * keeps two animations from overlapping. Both paints always share one color, set by setSelected
 * according to Global.DARK_MODE or given directly by setColorRes or setColorInt.
 */
package com.galnera.widget.hxtabbar.pro;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import android.animation.AnimatorListenerAdapter;
import com.galnera.utils.Global;

public class ProView extends View {

    /**
     * Side length in dp; onMeasure forces both dimensions to it.
     */
    private static final int SIZE = 24;
    private static final float WIDTH = 1.8F;
    /**
     * Half the chevron's width in dp.
     */
    private static final float LENGTH = 2.8F;
    /**
     * These offsets are in dp and are scaled by the pixel size of 1 dp in drawBorder.
     */
    private static final float TOP_LEFT = 6.2F;
    private static final float TOP_TOP = 3.8F;
    private static final float CENTER_LEFT = 2.0F;
    private static final float BOTTOM_BOTTOM = 2.8F;

    private static final float BORDER_WIDTH = 2.5F;

    private int mColor = 0xFFC0C0C0;


    private static final int DEFAULT_SELECTED_COLOR_NIGHT = 0xFFC0C2C9;
    private static final int DEFAULT_UNSELECTED_COLOR_NIGHT = 0xFF606167;
    private static final int DEFAULT_SELECTED_COLOR = 0xFF303030;
    private static final int DEFAULT_UNSELECTED_COLOR = 0xFFC0C0C0;


    /**
     * Opening angle of the chevron in degrees: 180 draws a flat line and 95 a steep V.
     */
    private int mAngle = 180;

    private int mStartAngle;
    private int mEndAngle;
    /**
     * True when the chevron is open or opening, false after startAnimator().
     */
    private boolean mStatus = true;
    private boolean mExecuting;

    private Path mPath = new Path();
    private Path mBorderPath = new Path();

    private Paint mPaint = new Paint();
    private Paint mBorderPaint;

    public ProView(Context context) {
        this(context, null);
    }

    public ProView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ProView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(ConvertUtils.dp2px(WIDTH));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mColor);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);

        mBorderPaint = new Paint();
        mBorderPaint.setColor(mColor);
        mBorderPaint.setStrokeWidth(ConvertUtils.dp2px(BORDER_WIDTH));
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeCap(Paint.Cap.ROUND);
        mBorderPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs, so the view is always 24 dp square.
        setMeasuredDimension(ConvertUtils.dp2px(SIZE), ConvertUtils.dp2px(SIZE));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBorder(canvas);
        drawTriangle(canvas);
    }

    private void drawBorder(Canvas canvas) {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        int body = ConvertUtils.dp2px(1F);

        mBorderPath.reset();
        // For a 24 dp view in dp units: the top edge runs from 6.2 to 17.8 at y 3.8, out to side
        // points 2 dp from each edge at y 10.7, down to a tip at (12, 21.2).
        mBorderPath.moveTo(body * TOP_LEFT, body * TOP_TOP);
        mBorderPath.lineTo(w - body * TOP_LEFT, body * TOP_TOP);
        mBorderPath.lineTo(w - body * CENTER_LEFT, h / 2F - body * 1.3F);
        mBorderPath.lineTo(w / 2F, h - body * BOTTOM_BOTTOM);
        mBorderPath.lineTo(body * CENTER_LEFT, h / 2F - body * 1.3F);
        mBorderPath.close();
        canvas.drawPath(mBorderPath, mBorderPaint);
    }

    private void drawTriangle(Canvas canvas) {
        int length = ConvertUtils.dp2px(LENGTH);
        // Integer division halves the angle; 180 gives 0 radians and a height of 0, while 95 gives
        // 47 and then 43 degrees, so the height is tan(43°) × length, about 0.93 × length.
        double angle = Math.toRadians(90 - mAngle / 2);
        double hypotenuse = length / Math.cos(angle);
        double height = Math.sin(angle) * hypotenuse;
        float x = getMeasuredWidth() / 2F;
        float y = getMeasuredHeight() / 2F;
        mPath.reset();
        // The 2.5 shift is raw pixels, not dp.
        mPath.moveTo(x - length, y - 2.5F);
        mPath.lineTo(x, (float) (y + height - 2.5));
        mPath.lineTo(x + length, y - 2.5F);
        canvas.drawPath(mPath, mPaint);
    }

    public void setColorRes(int colorRes) {
        mColor = ContextCompat.getColor(getContext(), colorRes);
        mPaint.setColor(mColor);
        mBorderPaint.setColor(mColor);
        invalidate();
    }

    public void setColorInt(int mColor) {
        this.mColor = mColor;
        mPaint.setColor(this.mColor);
        mBorderPaint.setColor(this.mColor);
        invalidate();
    }

    private void toggle() {
        // While an animation runs, flip the status back instead of starting another one
        if (mExecuting) {
            mStatus = !mStatus;
            return;
        }
        mExecuting = true;
        // The caller sets mStartAngle and mEndAngle before calling toggle().
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mStartAngle, mEndAngle);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAngle = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clearing the flag lets the next startAnimator or stopAnimator call run.
                mExecuting = false;
            }
        });
        valueAnimator.setDuration(250);
        valueAnimator.start();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // With DARK_MODE true it uses the plain constants (0xFF303030 / 0xFFC0C0C0); otherwise it
        // uses the _NIGHT constants.
        if (Global.DARK_MODE) {
            if (selected) {
                mColor = DEFAULT_SELECTED_COLOR;
            } else {
                mColor = DEFAULT_UNSELECTED_COLOR;
            }
        } else {
            if (selected) {
                mColor = DEFAULT_SELECTED_COLOR_NIGHT;
            } else {
                mColor = DEFAULT_UNSELECTED_COLOR_NIGHT;
            }
        }
        mPaint.setColor(mColor);
        mBorderPaint.setColor(mColor);
        invalidate();
    }

    public void stopAnimator() {
        // Does nothing if the chevron is already open or opening.
        if (mStatus) return;
        mStatus = true;
        // Opens the chevron from 95 back to 180 degrees.
        mStartAngle = 95;
        mEndAngle = 180;
        toggle();

    }

    public void startAnimator() {
        // Does nothing if the chevron is already narrowed or narrowing.
        if (!mStatus) return;
        mStatus = false;
        mStartAngle = 180;
        mEndAngle = 95;
        toggle();

    }
}

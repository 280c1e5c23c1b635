/*
 * Draws a filled circle with the remaining seconds as centred text, and counts down one second per
 * animation step. startCountDown runs a one-second animator. When it ends, the count drops by one,
 * a text pulse animation starts, and the next step is chained until the count reaches 0, when the
 * end listener is called. Circle colour, text colour, text size and starting seconds come from
 * styled attributes, with defaults when they are absent. Measuring sets the circle's centre,
 * radius and text box, which onDraw then uses.
 */
package com.galnera.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.galnera.R;

import android.animation.AnimatorListenerAdapter;

public class CountDownView extends View {

    private static final int DEFAULT_CIRCLE_COLOR = 0xFF000000;   // 默认黑色圆背景
    private static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF;     // 默认白色文字
    /**
     * Read as pixels, since it is the fallback value for getDimensionPixelSize.
     */
    private static final int DEFAULT_TEXT_SIZE = 24;              // 默认圆形的显示文字大小
    private static final int DEFAULT_SECOND = 3;                  // 默认倒计时初始显示时间

    private int circleColor;  // 圆的颜色和透明度
    private int textColor;    // 文字颜色
    private int textSize;     // 文字大小
    /**
     * Decremented at the end of each one-second step. setSecond changes it without redrawing or
     * restarting.
     */
    private int second;       // 剩余秒

    private float centerX;
    private float centerY;
    private float radius;

    private Paint circlePaint;  // 画笔（圆）
    private Paint textPaint;  // 画笔（字）
    private RectF textBounds = new RectF();  // 文字所在矩形

    private ValueAnimator countDownAnimator;

    private OnCountDownEndListener endListener;

    public interface OnCountDownEndListener {

        /**
         * 倒计时结束
         */
        void onCountDownEnd();

    }

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index into the styleable array, and the TypedArray is recycled
        // once all four are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.n0, defStyleAttr, 0);
        circleColor = typedArray.getColor(0, DEFAULT_CIRCLE_COLOR);
        textColor = typedArray.getColor(2, DEFAULT_TEXT_COLOR);
        textSize = typedArray.getDimensionPixelSize(3, DEFAULT_TEXT_SIZE);
        second = typedArray.getInt(1, DEFAULT_SECOND);
        typedArray.recycle();

        // Paints are built once from these values, so changing the colour fields later does not
        // update them.
        initPaints();
    }

    private String getSecondText() {
        return second + "";
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // 初始化倒计时动画 & 启动
        if (countDownAnimator != null) {
            // Listeners are removed before cancel. Cancelling a running animator also calls
            // onAnimationEnd, which would otherwise decrement second and chain another step.
            countDownAnimator.removeAllListeners();
            countDownAnimator.cancel();
        }
        // The animated values are never read; the animator serves only as a one-second timer.
        countDownAnimator = ValueAnimator.ofInt(1, 0);
        countDownAnimator.setDuration(1000);   // 设置动画时间

        countDownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Example: starting at 3, the ends at 1000, 2000 and 3000 ms move the count to 2,
                // 1 and 0, and the third end calls the listener. The drawn text runs 3, 2, 1, 0.
                second--;

                // The pulse starts on every step, including the last, so the final 0 is also shown
                // pulsing.
                startPulseAnimation();
                // A count of 0 or less set beforehand still runs one step: it drops to -1 or
                // lower, then the countdown ends.
                if (second > 0) {    // 若剩余时间大于0，继续倒计时动画
                    startCountDown();
                } else {  // 否则，结束动画
                    // Nulling the field means a later startCountDown has no old animator to
                    // cancel.
                    if (countDownAnimator != null) {
                        countDownAnimator.cancel();
                        countDownAnimator = null;
                    }

                    if (endListener != null) {
                        endListener.onCountDownEnd();
                    }
                }
            }
        });
        countDownAnimator.start();
    }

    private void startPulseAnimation() {
        // Scale goes from 0 to 1.2 to 1.0 over one second, so the text grows from nothing,
        // overshoots by 20% and settles at full size. With textSize 24 it runs from 0 up to 28.8
        // and back to 24.
        ValueAnimator pulseAnimator = ValueAnimator.ofFloat(0, 1.2f, 1.0f);
        pulseAnimator.setDuration(1000);
        pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());  // 加入插值器
        pulseAnimator.addUpdateListener(animation -> onPulseUpdate(animation));
        pulseAnimator.start();
    }

    private void onPulseUpdate(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        if (null != textPaint) {
            // The size is set on the shared textPaint, so the next onDraw uses it; invalidate
            // requests that draw on every frame of the pulse.
            textPaint.setTextSize(textSize * value);
        }
        invalidate();
    }

    private void resetState() {

    }

    /**
     * 重绘组件
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // baseLine is the offset from the box centre to the text baseline: half the line height
        // minus the part below the baseline. Example: top -20 and bottom 6 give 26/2 - 6 = 7, so
        // text is drawn 7 px below the centre and sits vertically centred.
        float lineStartY = fontMetrics.bottom - fontMetrics.top;
        float baseLine = lineStartY / 2 - fontMetrics.bottom;
        float drawY = textBounds.centerY() + baseLine;
        canvas.drawText(getSecondText(), textBounds.centerX(), drawY, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        centerX = getMeasuredWidth() / 2.0f;
        centerY = getMeasuredHeight() / 2.0f;
        // Radius is half the width, so the circle spans the full width and fits exactly in a
        // square view.
        radius = getMeasuredWidth() / 2.0f;
        // The text box covers the whole view, so the text centres on the same point as the circle.
        textBounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setOnCountDownEndListener(OnCountDownEndListener l) {
        this.endListener = l;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}

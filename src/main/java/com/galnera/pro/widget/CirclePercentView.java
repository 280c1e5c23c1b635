/*
 * Draws a ring progress indicator: a full circle in the background color, then a round-capped arc
 * in the progress color. The arc starts at twelve o'clock and sweeps 3.6 degrees per percent. The
 * view is forced square from its measured width, and the stroke width doubles as the inset from
 * the edge.
 */
package com.galnera.pro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;

public class CirclePercentView extends View {

    /**
     * Stroke width in pixels, not the circle's radius. It starts at STROKE_WIDTH (3dp) and also
     * sets how far the ring sits inside the edge.
     */
    private int radius;
    private Paint paint;
    private final RectF arcBounds = new RectF();
    /**
     * The sweep is percentage times 3.6 degrees, so 25 gives a quarter arc and 100 a full circle;
     * values are not clamped.
     */
    private float percentage;
    private int bgColor;
    private int progressColor;

    public static final int MAX_PERCENT = 100;
    public static final int STROKE_WIDTH = ConvertUtils.dp2px(3.0F);

    public CirclePercentView(Context context) {
        super(context);
        init();
    }

    public CirclePercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CirclePercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        bgColor = getResources().getColor(R.color.pro_color_e2e2e2);
        progressColor = getResources().getColor(R.color.pro_standard_red_f53452);
        radius = STROKE_WIDTH;
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width serves as both center coordinates, which relies on onMeasure making the view
        // square.
        int xPoint = getWidth() / 2;
        // Clearing any shader makes the plain colors below the ones drawn.
        paint.setShader(null);
        paint.setStrokeWidth(radius);
        paint.setColor(bgColor);
        // Radius is inset by half the stroke so the stroke's outer edge meets the view edge. For
        // example, width 100 and stroke 8 give center 50, radius 46 and outer edge 50.
        canvas.drawCircle(xPoint, xPoint, xPoint - radius / 2, paint);
        // The bounds object is reused across draws and updated each time, so a later size change
        // or setRadius moves the arc with the ring.
        arcBounds.set(radius / 2, radius / 2, xPoint * 2 - radius / 2, xPoint * 2 - radius / 2);
        paint.setColor(progressColor);
        // useCenter false draws an open arc rather than a filled wedge.
        canvas.drawArc(arcBounds, -90, percentage * 3.6F, false, paint);
    }

    //设置控件本身的宽高
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //最终会将这个尺寸作为宽高应用，所以让view是一个正方形
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    //当view的尺寸有发生改变时调用
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    /**
     * Unlike setPercentage this does not invalidate; the new color shows at the next draw.
     */
    public void setBgColor(int color) {
        this.bgColor = color;
    }

    @Keep
    public void setPercentage(float percentage) {
        // invalidate schedules onDraw so a new value shows at once, and @Keep stops code shrinking
        // from removing or renaming this setter.
        this.percentage = percentage;
        invalidate();
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}

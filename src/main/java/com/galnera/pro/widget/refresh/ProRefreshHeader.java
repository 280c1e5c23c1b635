/*
 * Implements the SmartRefresh header contract with a ring it draws itself. The layout reports drag
 * progress through onMoving, which stores percent for onDraw to sweep an arc from the top.
 * onStartAnimator sets refreshing, so onDraw draws a 270-degree arc and schedules itself again
 * each frame. onFinish, and a return to the None state, clear the flags. setPrimaryColors maps the
 * theme colors onto the background and the indicator.
 */
package com.galnera.pro.widget.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.pro.widget.refresh.waterdrop.Circle;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * App-wide default pull-down header: a ring indicator that closes as the content is pulled and
 * spins while refreshing. The first primary color is the background, the second the indicator.
 */
public class ProRefreshHeader extends FrameLayout implements RefreshHeader {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only the indicator's position, radius and color are used here; the position is filled in
     * before each draw.
     */
    private final Circle indicator = new Circle();
    private final RectF bounds = new RectF();
    private float percent;
    private boolean refreshing;
    private float angle;

    public ProRefreshHeader(@NonNull Context context) {
        this(context, null);
    }

    public ProRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this call the ring would never appear.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight(Math.round(60 * density));
        indicator.radius = 10 * density;
        indicator.color = Color.GRAY;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * density);
    }

    public void setIndicatorColor(int color) {
        indicator.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        indicator.x = getWidth() / 2f;
        // The ring is centered in the bottom band, which is as tall as the minimum height, so it
        // stays near the bottom edge however tall the header grows.
        indicator.y = getHeight() - getMinimumHeight() / 2f;
        bounds.set(indicator.x - indicator.radius, indicator.y - indicator.radius, indicator.x + indicator.radius, indicator.y + indicator.radius);
        paint.setColor(indicator.color);
        if (refreshing) {
            // Each frame advances the start angle by 8 degrees, wrapping at 360, and posts the
            // next frame, so the spin runs for as long as refreshing stays true.
            canvas.drawArc(bounds, angle, 270, false, paint);
            angle = (angle + 8) % 360;
            postInvalidateOnAnimation();
        } else if (percent > 0) {
            // The arc starts at -90, the top: percent 0.5 draws 180 degrees, and any value at or
            // past 1 draws a full circle.
            canvas.drawArc(bounds, -90, 360 * Math.min(percent, 1f), false, paint);
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // The header is translated along with the pulled content.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setIndicatorColor(colors[1]);
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        this.percent = percent;
        invalidate();
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        refreshing = true;
        invalidate();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        refreshing = false;
        invalidate();
        // Returning 0 lets the layout close at once, with no extra delay after the refresh ends.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Clears the drawing state once the layout is idle again, so no arc is left over for the
        // next pull.
        if (newState == RefreshState.None) {
            refreshing = false;
            percent = 0;
            invalidate();
        }
    }
}

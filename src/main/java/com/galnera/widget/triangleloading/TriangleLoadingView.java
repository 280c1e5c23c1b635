/*
 * Draws three filled triangles whose alpha depends on status. In the prepare state, progress fills
 * them in turn. While loading, a repeating animator runs phase from 0 to 3, so one triangle is
 * full and the others are dim. Outside loading, alpha comes from progress, and since startLoading
 * set it to 100, a completed view shows all three in full. The post variants queue the same
 * changes on the view's UI thread.
 */
package com.galnera.widget.triangleloading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Pull-to-refresh mark made of three small triangles. In the prepare state (STATUS_PRE) the pull progress
 * (0..100) reveals them one by one; while loading (STATUS_LOADING) they light up in turn; completed
 * (STATUS_COMPLETED) stops the animation.
 */
public class TriangleLoadingView extends View {

    public static final int STATUS_PRE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_COMPLETED = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int status = STATUS_PRE;
    private int progress;
    /**
     * Upper bound for every triangle's alpha.
     */
    private int alpha = 255;
    /**
     * Runs from 0 to 3 while loading; its whole part picks the lit triangle.
     */
    private float phase;
    private ValueAnimator animator;

    public TriangleLoadingView(Context context) {
        this(context, null);
    }

    public TriangleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setPaintAlpha(int alpha) {
        // Nothing is invalidated here, so the new alpha shows at the next redraw.
        this.alpha = Math.max(0, Math.min(255, alpha));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
    }

    public int getStatus() {
        return status;
    }

    public void pre(int progress) {
        status = STATUS_PRE;
        setProgress(progress);
        invalidate();
    }

    public void postPre(final int progress) {
        post(() -> pre(progress));
    }

    public void startLoading() {
        status = STATUS_LOADING;
        // Set to 100 so the draw after loading ends shows all three triangles in full.
        progress = 100;
        // The animator is built once and reused by later calls.
        if (animator == null) {
            // Each 900 ms cycle gives each triangle 300 ms and repeats until cancelled.
            animator = ValueAnimator.ofFloat(0f, 3f).setDuration(900);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> {
                phase = (float) a.getAnimatedValue();
                invalidate();
            });
        }
        animator.start();
    }

    public void postLoading() {
        post(this::startLoading);
    }

    public void stopLoading() {
        status = STATUS_COMPLETED;
        if (animator != null) {
            // phase keeps its last value, which the completed draw ignores.
            animator.cancel();
        }
        invalidate();
    }

    public void postCompleted() {
        post(this::stopLoading);
    }

    public void resetLoading() {
        if (animator != null) {
            animator.cancel();
        }
        status = STATUS_PRE;
        // With progress 0, every triangle's visible value is 0 − i ≤ 0, so nothing is drawn until
        // the next pre.
        progress = 0;
        phase = 0;
        invalidate();
    }

    public void reset() {
        resetLoading();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 24 dp is used wherever the parent leaves the size open.
        int size = (int) (getResources().getDisplayMetrics().density * 24);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        // 0.866 is the height of an equilateral triangle of side 1, so the figure is centred
        // vertically, e.g. in a 48 px view side is 24, top is 3.2 and the base is at 44.8.
        float top = getHeight() / 2f - side * 0.866f;
        // Three triangles: top, bottom left, bottom right, each of half the side.
        float[][] corners = {{cx, top}, {cx - side / 2, top + side * 0.866f}, {cx + side / 2, top + side * 0.866f}};
        for (int i = 0; i < 3; i++) {
            float visible;
            if (status == STATUS_LOADING) {
                visible = ((int) phase == i) ? 1f : 0.3f;
            } else {
                // Progress covers the triangles in thirds, e.g. 50 gives 1.5, so the first is
                // full, the second is at 0.5 and the third is hidden.
                visible = Math.max(0f, Math.min(1f, progress / 100f * 3 - i));
            }
            if (visible <= 0) {
                continue;
            }
            // For example, alpha 255 with visible 0.3 gives 76.
            paint.setAlpha((int) (alpha * visible));
            float x = corners[i][0];
            float y = corners[i][1];
            path.reset();
            path.moveTo(x, y);
            path.lineTo(x - side / 2, y + side * 0.866f);
            path.lineTo(x + side / 2, y + side * 0.866f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}

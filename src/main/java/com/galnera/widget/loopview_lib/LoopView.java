/*
 * Draws the items as a vertical column shifted by a scroll offset, where offset = index ×
 * itemHeight puts that item at the view's vertical centre. A drag changes offset directly, clamped
 * between the first and last item. On release, settle rounds to the nearest index, animates offset
 * to it and calls the listener. The text size sets itemHeight, so the measured height and every
 * offset scale with it.
 */
package com.galnera.widget.loopview_lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: VISIBLE_ITEMS rows with the selected item in the middle row; dragging scrolls the items and
 * on release the wheel settles on the nearest item and reports it.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null; setItems stores a copy of the list it is given.
     */
    private List<String> items = new ArrayList<>();
    private OnLoopItemSelectedListener listener;
    private float itemHeight;
    private float offset;
    private float lastY;
    private int selected;
    private ValueAnimator animator;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16f);
    }

    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        // Each row is 2.2 text sizes tall, e.g. a 32 px text size gives a 70.4 px row.
        itemHeight = paint.getTextSize() * 2.2f;
        // Recomputed so the same item stays centred after the row height changes.
        offset = selected * itemHeight;
        requestLayout();
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        setInitPosition(0);
    }

    public void setInitPosition(int position) {
        // Clamps to 0..size−1; an empty list gives max(0, −1) = 0.
        selected = Math.max(0, Math.min(items.size() - 1, position));
        offset = selected * itemHeight;
        invalidate();
    }

    public void setListener(OnLoopItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is at least six text sizes, widened to fit the longest item plus one text size of
        // space on each side.
        float width = paint.getTextSize() * 6;
        for (String item : items) {
            width = Math.max(width, paint.measureText(item) + paint.getTextSize() * 2);
        }
        setMeasuredDimension(resolveSize((int) width, widthMeasureSpec), resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY) / itemHeight;
            // Rows more than 3 rows (5/2 + 0.5) from the centre are skipped.
            if (distance > VISIBLE_ITEMS / 2f + 0.5f) {
                continue;
            }
            paint.setColor(distance < 0.5f ? Color.BLACK : Color.GRAY);
            // Alpha fades over 3.5 rows with a floor of 20%, e.g. a distance of 1 row gives 255 ×
            // (1 − 1/3.5) ≈ 182.
            paint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / (VISIBLE_ITEMS / 2f + 1))));
            // Moving the baseline by half of ascent + descent centres the glyphs on y.
            canvas.drawText(items.get(i), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running settle animation so its updates do not overwrite the drag.
                if (animator != null) {
                    animator.cancel();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging the finger up raises offset and brings later items to the centre; with
                // an empty list the upper bound is negative, so offset stays 0.
                offset = Math.max(0, Math.min((items.size() - 1) * itemHeight, offset + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settle() {
        if (items.isEmpty()) {
            return;
        }
        // For example, an offset of 150 with 70 px rows gives 2.14, which rounds to index 2.
        selected = Math.round(offset / itemHeight);
        animator = ValueAnimator.ofFloat(offset, selected * itemHeight).setDuration(150);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
        // Called as the animation starts, and also when the index is unchanged.
        if (listener != null) {
            listener.onItemSelected(selected);
        }
    }
}

/*
 * A RecyclerView with a switch, setDisable, that filters its own touch input. While disabled, a
 * down event records the raw X, and a move is passed on only if the finger went right since the
 * previous event. Other moves are consumed by returning true. While enabled, every event goes
 * straight to the superclass.
 */
package com.galnera.pro.module.youshu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.galnera.widget.base.BaseRecyclerView;

public class CalendarWeekRecyclerView extends BaseRecyclerView {

    /**
     * Raw screen X of the last down or move handled while disabled. Each move compares against it
     * and then overwrites it.
     */
    private float lastRawX = 0f;
    private float lastRawY = 0f;
    private int touchSlop;

    private boolean disabled;

    public CalendarWeekRecyclerView(Context context) {
        this(context, null);
    }

    public CalendarWeekRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarWeekRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (!disabled) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float rawX = ev.getRawX();
                float rawY = ev.getRawY();
                // Example: last 300, now 310 gives offsetX 10, so the move is dispatched. 310 to
                // 305 gives -5, so it is swallowed. lastRawX is updated first, so each step is
                // measured from the previous event, not from the down point.
                float offsetX = rawX - lastRawX;
                lastRawX = rawX;
                lastRawY = rawY;
                // while disabled, only moves to the right are passed on
                if (offsetX > 0) {
                    return super.dispatchTouchEvent(ev);
                } else {
                    return true;
                }
            }
        }

        // Up, cancel and any other action value still reach normal dispatch while disabled.
        return super.dispatchTouchEvent(ev);
    }

    public void setDisable(boolean disable) {
        disabled = disable;
    }
}

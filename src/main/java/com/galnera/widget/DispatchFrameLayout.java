/*
 * A frame layout that can swallow touches. While interceptEvent is set, down and move events are
 * reported as handled without reaching any child, and other actions pass through. Exceptions
 * thrown during normal dispatch are printed, and the event is then reported as unhandled.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class DispatchFrameLayout extends FrameLayout {

    private boolean interceptEvent;

    public DispatchFrameLayout(Context context) {
        this(context, null);
    }

    public DispatchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            int action = ev.getActionMasked();
            // Only DOWN and MOVE are blocked, so UP and CANCEL still reach children and can end a
            // gesture that began before the flag was set.
            if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && interceptEvent) {
                return true;
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setInterceptEvent(boolean isStart) {
        interceptEvent = isStart;
    }

}

/*
 * Keeps a ViewPager's parent from intercepting horizontal drags while giving it vertical ones.
 * Each down blocks the parent. Each move compares the total offset from the down point and keeps
 * the parent blocked only while the drag is more horizontal than vertical. The exception is the
 * last page when the finger has also moved up.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HorizontalViewPager extends ViewPager {

    /**
     * Down position truncated to whole pixels; it is not updated on moves.
     */
    private int lastDownX;
    private int lastDownY;

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int currentItem = getCurrentItem();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastDownX = (int) ev.getX();
                lastDownY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int currentX = (int) ev.getX();
                int currentY = (int) ev.getY();
                int offsetX = currentX - lastDownX;
                int offsetY = currentY - lastDownY;
                if (Math.abs(offsetX) > Math.abs(offsetY)) {
                    // A down at (100,300) moved to (40,290) gives dx=-60 and dy=-10, a horizontal
                    // drag, so the parent stays blocked. On the last page dy<0 releases it
                    // instead.
                    if (currentItem == getAdapter().getCount() - 1 && offsetY < 0) {
                        // 最后一页
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                break;
        }

        return super.dispatchTouchEvent(ev);
    }
}

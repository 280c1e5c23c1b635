/*
 * Adds switches to the support pager: one flag makes both touch hooks decline gestures, another
 * makes it report it cannot scroll horizontally, and a third decides whether the one-argument page
 * change animates. The setters only store flags, which are read on the next touch event or query.
 */
package com.galnera.component.userpage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HXViewPager extends ViewPager {

    private boolean canScroll = true;
    private boolean smoothScroll = true;
    private boolean scrollHorizontallyBlocked;

    public HXViewPager(Context context) {
        super(context);
    }

    public HXViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (scrollHorizontallyBlocked) {
            return false;
        }
        return super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Short-circuits so the superclass never sees the event while paging is off; anything
            // the superclass throws is printed and the event is declined.
            return canScroll && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return canScroll && super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setCanScroll(boolean enable) {
        this.canScroll = enable;
    }

    public void setCanScrollHorizontally(boolean enable) {
        // Stored inverted, so the default false leaves horizontal scrolling allowed.
        this.scrollHorizontallyBlocked = !enable;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this overload uses the flag; calls with an explicit boolean bypass it.
        super.setCurrentItem(item, smoothScroll);
    }
}

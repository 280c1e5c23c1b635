/*
 * Narrows when a RecyclerView takes a touch from its children. A move is claimed only if the
 * layout scrolls horizontally, the horizontal step since the previous event exceeds the touch
 * slop, and either vertical scrolling is also possible or the step is more horizontal than
 * vertical; RecyclerView's own check must agree too. Other actions go straight to RecyclerView.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView capable of parse slide gesture.
 */
public class ScrollRecyclerView extends RecyclerView {

    private int    touchSlop;
    private float  lastRawX;
    private float  lastRawY;

    public ScrollRecyclerView(Context context) {
        this(context, null);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentRawX = ev.getRawX();
                float currentRawY = ev.getRawY();
                float deltaRawX = currentRawX - lastRawX;
                float deltaRawY = currentRawY - lastRawY;
                // Steps are measured from the previous event, not from the down point, in screen
                // coordinates, so slow moves that each stay within the slop are never claimed
                // here.
                lastRawX =   currentRawX;
                lastRawY = currentRawY;

                // A layout manager must be set before touches arrive.
                LayoutManager layoutManager = getLayoutManager();
                boolean showListView = layoutManager.canScrollHorizontally() //listview是否可以水平滑动
                        && Math.abs(deltaRawX) > touchSlop
                        && (layoutManager.canScrollVertically() || Math.abs(deltaRawX) > Math.abs(deltaRawY));

                // Example: a step of 20 px right and 5 px down with a slop of 16 passes on a
                // horizontal layout, and the result then depends on super.
                return showListView && super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }
    
}

/*
 * Lets a sideways scrolling list sit inside a vertically scrolling RecyclerView. Each down stops
 * the nearest RecyclerView ancestor from intercepting. On each move the step from the previous raw
 * point decides. A rightward step past touchSlop while item 0 is fully visible releases the
 * ancestor; otherwise the ancestor stays blocked unless the step is clearly vertical. Events
 * always continue to DnRecyclerView.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.widget.base.DnRecyclerView;

/**
 * 横向滑动与垂直上下滑动都存在情况下使用
 */
public class HorizontalRecyclerView extends DnRecyclerView {

    // 允许判定为左右滑动的最大角度
    private static final int ANGLE_THRESHOLD = 75;
    /**
     * Raw screen position of the previous event, so each move is judged on its own step.
     */
    private float lastRawX = 0;
    private float lastRawY = 0;
    private final int touchSlop;

    public HorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 0 degrees for a sideways step, 90 for a vertical one, and NaN for a zero step.
     */
    private double calculateAngle(float offsetX, float offsetY) {
        return Math.toDegrees(Math.acos(Math.abs(offsetX) / Math.hypot(offsetX, offsetY)));
    }

    /**
     * Walks up the parents and stops at the first RecyclerView; other parents are skipped.
     */
    private void requestDisallowParent(boolean disallow) {
        ViewParent parent = getParent();
        while (null != parent) {
            if (parent instanceof RecyclerView) {
                ((RecyclerView) parent).requestDisallowInterceptTouchEvent(disallow);
                return;
            }
            parent = parent.getParent();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The action is not masked, so secondary pointer downs and ups change nothing here.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                requestDisallowParent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                final float currentX = ev.getRawX();
                final float currentY = ev.getRawY();
                final float offsetX = currentX - lastRawX;
                final float offsetY = currentY - lastRawY;
                RecyclerView.LayoutManager layoutManager = getLayoutManager();
                boolean isFirstItemShowComplete = false;
                // Other layout managers never take the first-item path.
                if (layoutManager instanceof LinearLayoutManager) {
                    isFirstItemShowComplete = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0;
                }
                // With touchSlop 8 and item 0 fully visible, a step of dx=12 to the right releases
                // the ancestor even though the step is horizontal. A leftward step of the same
                // size does not.
                if (isFirstItemShowComplete && offsetX > touchSlop) {
                    requestDisallowParent(false);
                } else {
                    final boolean beyondSlopX = Math.abs(offsetX) > touchSlop; //x轴移动
                    final boolean nearHorizontal = calculateAngle(offsetX, offsetY) < ANGLE_THRESHOLD; //计算角度
                    final boolean moreHorizontal = Math.abs(offsetX) > Math.abs(offsetY);
                    final boolean withinSlop = Math.abs(offsetX) < touchSlop && Math.abs(offsetY) < touchSlop;
                    // The ancestor is kept out if any test holds. It gets the drag back only on a
                    // clearly vertical step. For example, with touchSlop 8, dx=2 and dy=20 gives
                    // about 84°, all four tests fail, and the ancestor is released. Tiny steps
                    // keep it out through withinSlop.
                    requestDisallowParent(beyondSlopX || nearHorizontal || moreHorizontal || withinSlop);
                }
                // Updated on every move, after the decision, so the next step is measured from
                // here.
                lastRawX = currentX;
                lastRawY = currentY;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Lets a user drag the player around its FrameLayout parent by rewriting its left and top margins.
 * A down event records the start point and the finger's gap from the margins. Each move reapplies
 * that gap and clamps the result, and an up event tells a tap from a drag.
 */
package com.galnera.component.video.gsy;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 描述：控制拖拽的触摸监听器
 */

public class DragTouchListener implements View.OnTouchListener {

    private int downX;

    private int downY;
    /**
     * 左边距的最大值
     */
    private int maxLeft;
    /**
     * 上边距的最大值
     */
    private int maxTop;
    /**
     * 按下点相对左边距的偏移量
     */
    private int offsetX;
    /**
     * 按下点相对上边距的偏移量
     */
    private int offsetY;
    /**
     * The view that gets moved. Its parent must use FrameLayout.LayoutParams, or the casts below
     * fail.
     */
    private StandardGSYVideoPlayer player;


    public DragTouchListener(StandardGSYVideoPlayer player, int maxLeft, int maxTop) {
        this.maxLeft = maxLeft;
        this.maxTop = maxTop;
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) player.getLayoutParams();
                // Keeping this gap stops the view from jumping. For example, a touch at raw x 300
                // with leftMargin 100 gives offsetX 200, and a move to 350 then sets leftMargin
                // 150.
                offsetX = x - params.leftMargin;
                offsetY = y - params.topMargin;
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) player.getLayoutParams();
                params.leftMargin = x - offsetX;
                params.topMargin = y - offsetY;
                // Clamps each margin to 0..max. The zero checks run last, so a negative max still
                // ends at 0.
                if (params.leftMargin >= maxLeft) params.leftMargin = maxLeft;
                if (params.topMargin >= maxTop) params.topMargin = maxTop;
                if (params.leftMargin <= 0) params.leftMargin = 0;
                if (params.topMargin <= 0) params.topMargin = 0;
                player.setLayoutParams(params);
            }
            break;
            case MotionEvent.ACTION_UP: {
                // Less than 5 pixels of travel on both axes counts as a tap and returns false,
                // leaving the up event unconsumed. A drag returns true.
                if (Math.abs(downY - y) < 5 && Math.abs(downX - x) < 5) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }
}

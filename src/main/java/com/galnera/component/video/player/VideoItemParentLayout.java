/*
 * A FrameLayout that passes two kinds of events to outside listeners: scroll changes anywhere in
 * its view tree, and changes in its window's visibility along with the layout's tag. It subscribes
 * to the tree's scroll notifications only between attach and detach, so a detached container
 * forwards no scrolls.
 */
package com.galnera.component.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 描述：用来监听容器滚动和窗口显示隐藏状态变化的容器view
 */
public class VideoItemParentLayout extends FrameLayout implements ViewTreeObserver.OnScrollChangedListener {

    public VideoItemParentLayout(Context context) {
        super(context);
    }

    public VideoItemParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoItemParentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers itself rather than the outside listener, so a listener set or replaced later
        // is picked up without registering again.
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing on detach stops a detached item from receiving scroll callbacks from the tree
        // it left.
        getViewTreeObserver().removeOnScrollChangedListener(this);
    }

    /**
     * Holds one listener each. The setters replace it, and a null listener is skipped.
     */
    WindowVisibilityListener windowVisibilityListener;

    @Override
    public void onScrollChanged() {
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (windowVisibilityListener != null) {
            // getTag() is passed as is, so it is null unless a tag was set on this layout.
            windowVisibilityListener.onVisibilityChanged(visibility, getTag());
        }
    }

    ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    public void setOnScrollChangedListener(ViewTreeObserver.OnScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    public interface WindowVisibilityListener {

        /**
         * 当前 layout 所在窗口显示/隐藏状态变化时回调
         *
         * @param visibility 当前窗口的显示或者隐藏状态
         * @param data       返回设置过 layout 的 tag
         */
        void onVisibilityChanged(int visibility, Object data);
    }


    public void setWindowVisibilityListener(WindowVisibilityListener windowVisibilityListener) {
        this.windowVisibilityListener = windowVisibilityListener;
    }
}

/*
 * Tracks a RecyclerView's vertical scroll position by summing onScrolled deltas and keeps a
 * scrolled flag that is true once any item after position 0 is completely visible, telling the
 * listener only when the flag flips. updateOffsets stores the current scroll offset in topOffset
 * or headerHeight depending on that flag, and getOffsetDelta and getActiveOffset choose between
 * those two values by the same flag.
 */
package com.galnera.component.scrollrecorder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.galnera.utils.Logger;

public class ScrollRecorder {
    private int scrollOffset;
    private int topOffset;
    private boolean scrolled;
    private int headerHeight;
    private LinearLayoutManager layoutManager;
    private OnScrollStateListener listener;

    // 判断是否滚动到头部
    private void updateScrolled() {
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        // No completely visible item gives -1 and only item 0 gives 0, both counted as not
        // scrolled; a last position of 3 counts as scrolled.
        boolean newScrolled = last > 0;
        if (scrolled != newScrolled) {
            scrolled = newScrolled;
            if (listener != null) {
                listener.onScrolledChanged(newScrolled);  // 通知状态变化
            }
        }
    }

    // 获取第一项高度
    public int getFirstItemHeight() {
        // findViewByPosition gives null once item 0 is no longer laid out, for example after
        // scrolling far down, so the height then reads 0.
        if (layoutManager == null || layoutManager.getItemCount() == 0) return 0;
        View firstView = layoutManager.findViewByPosition(0);
        return firstView != null ? firstView.getHeight() : 0;
    }

    // 获取偏移差值
    public int getOffsetDelta() {
        // The two cases are negatives of each other: with topOffset 300 and headerHeight 200 the
        // result is 100 when scrolled and -100 otherwise.
        return scrolled ? (topOffset - headerHeight) : (headerHeight - topOffset);
    }

    public int getActiveOffset() {
        return scrolled ? topOffset : headerHeight;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public boolean isScrolled() {
        return scrolled;
    }

    public void recordHeaderHeight() {
        headerHeight = getFirstItemHeight();
    }

    public void updateOffsets() {
        topOffset = scrolled ? topOffset : getScrollOffset();
        // When not scrolled, headerHeight never shrinks: at 180 with a first item now 150 high it
        // stays 180; when scrolled it takes the current scroll offset instead.
        headerHeight = scrolled ? getScrollOffset() : Math.max(headerHeight, getFirstItemHeight());
    }

    public void setListener(OnScrollStateListener listener) {
        this.listener = listener;
    }

    // 绑定 RecyclerView 并监听滚动
    public void bindRecyclerView(RecyclerView recyclerView) {
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Each call adds a listener and none is removed, so binding the same view twice adds every
        // dy twice to scrollOffset.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                Logger.logInfo("contentViewVisible", "currentY: "+getScrollOffset());
                updateScrolled();
            }
        });
        updateScrolled();  // 初始化状态
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    // 滚动状态变化回调
    public interface OnScrollStateListener {
        void onScrolledChanged(boolean isScrolled);
    }
}

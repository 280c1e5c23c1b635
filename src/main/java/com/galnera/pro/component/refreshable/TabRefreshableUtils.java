/*
 * Static helpers for refreshing a list from a tab tap. One reports whether a state layout exists
 * and is not in its loading state. The other scrolls a linear RecyclerView back to its top and
 * then starts the refresh layout's auto refresh. That scroll path jumps instantly, settles in a
 * callback posted after 32 ms, and starts the refresh in a second callback 64 ms later. It starts
 * the refresh inside the first callback instead if item 0 already sits flush at the top.
 */
package com.galnera.pro.component.refreshable;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.widget.hxrefresh.HXRefreshLayout;

public class TabRefreshableUtils {
    /**
     * 判断当前页面不为空且状态不为 2
     */
    public static boolean checkMultiState(MultiStateLayout multiStateView) {
        // Returns false both for a null layout and while it shows the loading state.
        return multiStateView != null && multiStateView.getState() != MultiStateLayout.State.LOADING;
    }

    /**
     * 在点击TabBar刷新的时候，滚动到首部，随后调用刷新方法
     *
     * @param smartRefreshLayout HXRefreshLayout
     * @param recyclerView       RecyclerView
     */
    public static void doRefreshWithScrollToTop(HXRefreshLayout smartRefreshLayout, RecyclerView recyclerView) {
        if (smartRefreshLayout == null) {
            return;
        }
        // This only covers the synchronous part: a null recyclerView or a layout manager that is
        // not a LinearLayoutManager lands here and nothing refreshes, but exceptions thrown inside
        // the posted callbacks are not caught.
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            // A far-scrolled list first jumps to item 1 without animation, so the later smooth
            // scroll only covers about one item. For example, first visible 30 jumps to 1, then
            // the callback, still holding 30, smooth-scrolls to 0.
            if (firstVisiblePosition > 1) {
                recyclerView.scrollToPosition(1);
            }
            recyclerView.postDelayed(() -> {
                if (recyclerView == null) return;
                // Item 0 was visible, so check whether its top equals padding plus top margin,
                // meaning it is already flush. Then refresh at once and skip the second post;
                // otherwise smooth-scroll by its current top offset.
                if (firstVisiblePosition == 0) {
                    View firstView = layoutManager.findViewByPosition(0);
                    if (firstView == null) {
                        return;
                    }
                    int top = firstView.getTop();
                    if (firstView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        //扣除顶部间距值
                        if (top == recyclerView.getPaddingTop() + ((ViewGroup.MarginLayoutParams) firstView.getLayoutParams()).topMargin) {
                            if (smartRefreshLayout != null && !smartRefreshLayout.isRefreshing()) {
                                smartRefreshLayout.autoRefresh();
                            }
                            return;
                        }
                    }
                    recyclerView.smoothScrollBy(0, top);
                } else if (firstVisiblePosition > 0) {
                    // Covers positions 1 and the jumped cases above; a position of -1 (no visible
                    // item) takes neither branch.
                    recyclerView.smoothScrollToPosition(0);
                }
                // The second delay gives the smooth scroll time before autoRefresh, and the
                // isRefreshing check keeps an ongoing refresh from being restarted.
                recyclerView.postDelayed(() -> {
                    if (recyclerView == null) return;
                    if (smartRefreshLayout != null && !smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.autoRefresh();
                    }
                }, 64);
            }, 32);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Scrolls a RecyclerView back to its top in stages, then triggers the refresh layout's
 * autoRefresh. smartScrollToTop jumps close to the top when the list is far down, and 32 ms later
 * scrollStepToTop smooth-scrolls the rest. When item 0 already rests at its top, scrollStepToTop
 * refreshes at once; otherwise stopRefreshIfIdle starts a refresh 64 ms later if none is running.
 */
package app.ui.scroll;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.widget.hxrefresh.HXRefreshLayout;

public class RecyclerScrollHelper {

    public static boolean isContentShown(MultiStateLayout vMultiStateLayout) {
        // A null layout counts as not shown.
        return vMultiStateLayout != null && 2 != vMultiStateLayout.getState();
    }

    /**
     * 去顶
     */
    public static void smartScrollToTop(HXRefreshLayout refreshLayout, RecyclerView mRecyclerView) {
        if (null == refreshLayout) {
            return;
        }
        try {
            // The cast needs a LinearLayoutManager or a subclass of it; any other manager throws
            // ClassCastException, which the catch prints.
            LinearLayoutManager llManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (null == llManager) {
                return;
            }

            int lastFirstPosition = llManager.findFirstVisibleItemPosition();
            // Example: with item 20 first visible, the list jumps to position 1, so the smooth
            // scroll covers one item instead of twenty.
            if (lastFirstPosition > 1) {
                mRecyclerView.scrollToPosition(1);
            }
            //去滑动至顶部
            mRecyclerView.postDelayed(() -> scrollStepToTop(mRecyclerView, lastFirstPosition, llManager, refreshLayout), 32L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void stopRefreshIfIdle(RecyclerView mRecyclerView, HXRefreshLayout refreshLayout) {
        if (mRecyclerView == null) {
            return;
        }
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
    }

    private static void scrollStepToTop(RecyclerView mRecyclerView, int lastFirstPosition, LinearLayoutManager llManager, HXRefreshLayout refreshLayout) {
        if (mRecyclerView == null) {
            return;
        }
        // With item 0 visible, its top is compared with its top margin plus the list's top
        // padding, which is where it sits when fully scrolled up.
        if (lastFirstPosition == 0) {
            View viewTemp = llManager.findViewByPosition(0);
            if (viewTemp == null) {
                return;
            }
            int lastFirstOffset = viewTemp.getTop();
            if (viewTemp.getLayoutParams() instanceof ViewGroup.MarginLayoutParams && lastFirstOffset == ((ViewGroup.MarginLayoutParams) viewTemp.getLayoutParams()).topMargin + mRecyclerView.getPaddingTop()) {
                if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                    refreshLayout.autoRefresh();
                }
                return;
            } else {
                // A partly hidden item 0 has a negative top, for example -50, so scrolling by -50
                // pixels brings it fully into view.
                mRecyclerView.smoothScrollBy(0, lastFirstOffset);
            }
        } else if (lastFirstPosition > 0) {
            mRecyclerView.smoothScrollToPosition(0);
        }
        // After either scroll, this waits 64 ms and then starts a refresh if none is running.
        mRecyclerView.postDelayed(() -> stopRefreshIfIdle(mRecyclerView, refreshLayout), 64L);
    }

}

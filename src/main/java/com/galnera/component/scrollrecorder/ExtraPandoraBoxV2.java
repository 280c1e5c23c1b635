package com.galnera.component.scrollrecorder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll helper of a detail page whose list holds the content first (cellOfPartitions items) and
 * the comments after it: tells the listener when the reader moves between the two parts, and
 * jumps from the content to the comments and back to the place left.
 */
public class ExtraPandoraBoxV2 {

    private LinearLayoutManager layoutManager;
    private OnScrollChangedListener listener;
    private int cellOfPartitions;
    private boolean contentVisible = true;
    private int contentPosition;
    private int contentOffset;

    /**
     * The RecyclerView must already have its LinearLayoutManager.
     */
    public void attachRecyclerView(RecyclerView recyclerView, OnScrollChangedListener listener) {
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.listener = listener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                update();
            }
        });
    }

    public void setCellOfPartitions(int cellOfPartitions) {
        this.cellOfPartitions = cellOfPartitions;
        update();
    }

    private void update() {
        if (layoutManager == null) {
            return;
        }
        boolean visible = cellOfPartitions <= 0 || layoutManager.findFirstVisibleItemPosition() < cellOfPartitions;
        // Only a change of part is reported.
        if (visible != contentVisible) {
            contentVisible = visible;
            if (listener != null) {
                listener.onChange(visible);
            }
        }
    }

    /**
     * From the content: remembers the place and shows the first comment. From the comments: goes
     * back to the remembered place.
     */
    public void startScrollByChange() {
        if (layoutManager == null) {
            return;
        }
        if (contentVisible) {
            contentPosition = Math.max(0, layoutManager.findFirstVisibleItemPosition());
            View view = layoutManager.findViewByPosition(contentPosition);
            contentOffset = view == null ? 0 : view.getTop();
            layoutManager.scrollToPositionWithOffset(cellOfPartitions, 0);
        } else {
            layoutManager.scrollToPositionWithOffset(contentPosition, contentOffset);
        }
    }

    public interface OnScrollChangedListener {
        /**
         * @param contentVisible true while the content part is on screen
         */
        void onChange(boolean contentVisible);
    }
}

/*
 * Tracks a RecyclerView's accumulated vertical scroll and whether any item after position 0 is
 * fully visible, and keeps one recorded scroll position for each of those two states.
 * setRecyclerView must be called first: it caches the LinearLayoutManager that calculate and
 * getFirstItemHeight read, and it installs the listener that keeps y and contentViewVisible
 * current. record, getRecordY and getOffsetY then work only from the shared y and the two recorded
 * values.
 */
package com.galnera.component.scrollrecorder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.utils.LogUtil;

public class PandoraBox {

    /**
     * Taken by casting the RecyclerView's manager; calculate uses it without a null check, so it
     * has to be set before any scroll event arrives.
     */
    private LinearLayoutManager layoutManager;
    private boolean contentViewVisible;

    /**
     * Running sum of every dy since the last setY, not re-read from the view, so it drifts if
     * scroll events are missed.
     */
    private int y;
    private int headerViewRecordY;
    private int contentViewRecordY;

    private OnScrollChangedListener onScrollChangedListener;

    public boolean isContentViewVisible() {
        return contentViewVisible;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scrolls of 120 and then -40 leave y at 80.
                y += dy;
                LogUtil.i("contentViewVisible", "currentY: " + getY());
                calculate();
            }
        });
        // Evaluates the starting state at once, so the listener fires immediately if content is
        // already visible, because the field starts out false.
        calculate();
    }

    private void calculate() {
        // Both "only position 0 fully visible" and -1 (nothing fully visible) count as not
        // visible.
        boolean visible = layoutManager.findLastCompletelyVisibleItemPosition() > 0;
        if (contentViewVisible != visible) {
            contentViewVisible = visible;
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onChange(visible);
            }
        }
    }

    public void record() {
        // Only the record for the other state changes. Example: while not visible with y 300 and a
        // first item 1200 tall, the header record becomes 300 and the content record becomes at
        // least 1200.
        headerViewRecordY = contentViewVisible ? headerViewRecordY : getY();
        contentViewRecordY = contentViewVisible ? getY() : Math.max(contentViewRecordY, getFirstItemHeight());
    }

    /**
     * Resets the content record to the current height of item 0, which later record calls will not
     * go below while the header state holds.
     */
    public void onPageFinished() {
        contentViewRecordY = getFirstItemHeight();
    }

    public int getRecordY() {
        // Returns the record of the state you are not in, so the caller can jump from one state to
        // the other.
        return contentViewVisible ? headerViewRecordY : contentViewRecordY;
    }

    public int getOffsetY() {
        if (contentViewVisible) {
            // Example: visible, header record 300, content record 1500 gives -1200.
            return headerViewRecordY - contentViewRecordY;
        }
        return contentViewRecordY - headerViewRecordY;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getY() {
        return y;
    }

    public int getFirstItemHeight() {
        // Returns 0 with no layout manager, an empty adapter, or item 0 not laid out (for example
        // scrolled off and recycled).
        if (layoutManager == null || layoutManager.getItemCount() == 0 || layoutManager.findViewByPosition(0) == null) {
            return 0;
        }
        View view = layoutManager.findViewByPosition(0);
        if (view == null) {
            return 0;
        }
        return view.getHeight();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    public interface OnScrollChangedListener {
        void onChange(boolean contentViewVisible);
    }
}

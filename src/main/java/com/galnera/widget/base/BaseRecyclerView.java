/*
 * Extends RecyclerView so that construction sets an API-dependent over-scroll mode, and each
 * layout pass registers a scroll listener that forwards the move to the idle state to
 * onScrollIdle. getVisiblePositions reads the first and last visible adapter positions from
 * whichever of the three standard layout managers is attached.
 */
package com.galnera.widget.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.annotation.NonNull;

import com.galnera.utils.UserCache;

public class BaseRecyclerView extends RecyclerView {

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * API levels above R, 31 and later, use OVER_SCROLL_ALWAYS, and 30 and below use
     * OVER_SCROLL_NEVER. Constructors call this before subclass fields are initialized.
     */
    protected void setupOverScroll(Context context, AttributeSet attrs) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            setOverScrollMode(OVER_SCROLL_ALWAYS);
        } else {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupOverScroll(context, attrs);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupOverScroll(context, attrs);
    }

    /**
     * A single final instance, so the remove-then-add in onLayout always targets the same
     * registration.
     */
    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the change to SCROLL_STATE_IDLE is forwarded; the dragging and settling states
            // are ignored.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                onScrollIdle(recyclerView);
            }
        }
    };

    private int[] getVisiblePositions(@NonNull RecyclerView recyclerView) {
        int first;
        int last;

        LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager, a subclass of LinearLayoutManager, is tested first; both use the same
        // find methods.
        if (layoutManager instanceof GridLayoutManager) {
            first = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            last = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Only entry 0 of each position array is used, so for a staggered grid first and last
            // describe the first span alone.
            int[] columnCount = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(new int[2]);
            int[] firstVisibleItemPosition = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(new int[2]);
            first = columnCount[0];
            last = firstVisibleItemPosition[0];
        } else {
            // Any other or absent layout manager gives {-1, -1}. By contrast, a
            // LinearLayoutManager showing items 3 through 8 gives {3, 8}.
            first = -1;
            last = -1;
        }
        return new int[]{first, last};
    }

    @SuppressLint("SetTextI18n")
    private void onScrollIdle(RecyclerView recyclerView) {
        boolean isDialogShown = UserCache.isDialogShown;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // onLayout runs on every layout pass. Removing first keeps the listener registered once,
        // so each idle change calls onScrollIdle once instead of once per earlier layout.
        removeOnScrollListener(scrollListener);
        addOnScrollListener(scrollListener);
    }

}

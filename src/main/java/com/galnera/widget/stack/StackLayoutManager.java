/*
 * Lays out every adapter item in one overlapping row, each child placed at the top edge and
 * shifted right from the previous one by part of its measured width. The parent linear pass runs
 * first, and its result is then replaced by this placement.
 */
package com.galnera.widget.stack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StackLayoutManager extends LinearLayoutManager {


    public StackLayoutManager(Context context) {
        super(context);
    }

    public StackLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public StackLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // The parent pass has already attached views, so they are scrapped here so that each
        // position can be re-added below without duplicates.
        detachAndScrapAttachedViews(recycler);
        int left = 0;
        for (int i = 0; i < getItemCount(); i++) {
            final View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);

            // Integer division truncates first: a width of 140 gives 140 / 7 * 5 = 100 per step,
            // or 120 after the second-to-last item; a width of 100 gives 70 or 84.
            int width = getDecoratedMeasuredWidth(child);
            layoutDecorated(child, left, 0, left + width, getDecoratedMeasuredHeight(child));
            // Items overlap; the step after the second-to-last item is wider than the others
            left += i == getItemCount() - 2 ? width / 7 * 6 : width / 7 * 5;
        }
    }
}

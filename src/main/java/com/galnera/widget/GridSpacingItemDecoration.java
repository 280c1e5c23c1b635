/*
 * Spaces items in a RecyclerView. Every item gets the full spacing on top, the horizontal spacing
 * is split between left and right by column, and the last row also gets it at the bottom. For a
 * GridLayoutManager the size of the last row is counted through the span size lookup and cached
 * with the item count it came from. A changed count triggers a posted refresh of all decorations.
 */
package com.galnera.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 每个 item 之间的间距
     */
    private int spacing;
    /**
     * 列
     */
    private int spanCount;
    /**
     * 每列之间的间距
     */
    private int columnSpacing;

    /**
     * 最后一行的数量
     */
    private int lastRowCount;

    /**
     * Item count that the cached lastRowCount was computed for; -1 forces a count on the first
     * call.
     */
    private int lastItemCount = -1;

    public GridSpacingItemDecoration(int spacing) {
        this(spacing, 1);
    }

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        // Example: spacing 30 with 3 columns gives 10; integer division drops any remainder.
        columnSpacing = (spacing / spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, final View view, final RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();

        final int itemCount = state.getItemCount();

        final int position = lp.getViewLayoutPosition();
        // spanSize 代表当前 item 占用多少列
        int spanSize = 1;
        // spanIndex 代表当前 item 是当前行的第几列
        int spanIndex = 0;

        if (lp instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams glp = (GridLayoutManager.LayoutParams) lp;
            spanSize = glp.getSpanSize();
            spanIndex = glp.getSpanIndex();

            if (position == 0 || lastItemCount != itemCount) {
                if (spanCount > 1) {
                    int startPosition = itemCount - spanCount;

                    int rowCount = 0;
                    // Scans the last spanCount positions. A span index of 0 starts a new row, so
                    // the count ends as the number of items in the final row. Example: 7 items in
                    // 3 columns have span indices 1, 2, 0 at positions 4 to 6, giving 1.
                    for (int index = startPosition; index < itemCount; index++) {
                        int index2 = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanIndex(index, spanCount);
                        if (index2 == 0) {
                            rowCount = 1;
                        } else {
                            rowCount += 1;
                        }
                    }
                    lastRowCount = rowCount;

                    // item 数量变化时需要重新刷新装饰
                    if (lastItemCount != itemCount) {
                        lastItemCount = itemCount;
                        if (position != 0) {
                            // RecyclerView rejects invalidating decorations during layout, so the
                            // refresh is posted to run afterwards. It recomputes offsets for items
                            // whose last-row status may have changed.
                            parent.post(new Runnable() {
                                @Override
                                public void run() {
                                    parent.invalidateItemDecorations();
                                }
                            });
                        }
                    }

                }
            }
        } else if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) lp;
            spanSize = sglp.isFullSpan() ? spanCount : 1;
            spanIndex = sglp.getSpanIndex();
            // The last spanCount items are taken as the final row.
            lastRowCount = spanCount;
        }

        // spanSize 或 spanIndex 无效时不设置偏移
        if (spanSize < 1 || spanIndex < 0 || spanSize > spanCount) {
            return;
        }

        // Example with spacing 30 and 3 columns: span indices 0, 1 and 2 get left/right of 30/10,
        // 20/20 and 10/30, so each gap between neighbours and at both edges is 30.
        outRect.left = (spacing - spanIndex * columnSpacing);
        outRect.right = ((spanIndex + spanSize - 1) * columnSpacing + columnSpacing);
        // 单列
        if (spanCount == 1 && position == itemCount - 1) {
            outRect.bottom = spacing;
        } else {
            // 最后一行的 item 底部留有 spacing
            if (position >= itemCount - lastRowCount && position < itemCount) {
                outRect.bottom = spacing;
            }
        }

        // 顶部留有 spacing
        outRect.top = spacing;
    }
}

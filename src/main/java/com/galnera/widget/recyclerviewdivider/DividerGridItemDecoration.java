/*
 * getItemOffsets reserves size pixels to the right of and below each cell, and drawLines paints
 * rectangles into those gaps for the children on screen, from onDraw or onDrawOver as overDraw
 * chooses. Columns and rows come from the adapter position and spanCount alone. So the grid must
 * fill row by row, with each item one span wide and spanCount equal to the grid's span count.
 */
package com.galnera.widget.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid divider: a line of the given size and colour to the right of each cell but the last column and below each
 * cell but the last row. With overDraw the lines are drawn above the items, else below them.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * setSpanCount keeps this at least 1, so the modulo and division never divide by zero.
     */
    private int spanCount = 1;
    private int size = 1;
    private boolean overDraw;

    public DividerGridItemDecoration(Context context) {
        // Light gray until setColor is called.
        paint.setColor(Color.LTGRAY);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setOverDraw(boolean overDraw) {
        this.overDraw = overDraw;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Views without an adapter position (−1) get no offsets.
        if (position < 0) {
            return;
        }
        // With 3 spans and 7 items, position 4 gets both gaps, position 5 ends its row and gets
        // only a bottom gap, and position 6, the last item, gets neither.
        outRect.set(0, 0, isLastColumn(position, count) ? 0 : size, isLastRow(position, count) ? 0 : size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!overDraw) {
            drawLines(c, parent, state);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (overDraw) {
            drawLines(c, parent, state);
        }
    }

    private void drawLines(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0) {
                continue;
            }
            if (!isLastColumn(position, count)) {
                // The vertical line reaches size past the bottom to fill the corner where the
                // right and bottom gaps meet.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size, paint);
            }
            if (!isLastRow(position, count)) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }

    private boolean isLastColumn(int position, int count) {
        // The last item counts as a last column even mid-row, so a short final row has no line
        // after its last cell.
        return (position + 1) % spanCount == 0 || position == count - 1;
    }

    private boolean isLastRow(int position, int count) {
        // With 3 spans and 7 items the last row is 6 / 3 = 2, which holds only position 6.
        return position / spanCount == (count - 1) / spanCount;
    }
}

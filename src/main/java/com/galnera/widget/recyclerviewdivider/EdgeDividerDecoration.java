/*
 * An abstract grid-spacing decoration. A subclass's getEdgeFlags says, for each layout position,
 * which of the left, top, right and bottom sides get a divider, as a four-entry array in that
 * order. getItemOffsets reserves space from those flags, and onDraw fills a one-color rectangle
 * just outside each flagged side of the child. Both passes call getEdgeFlags with the same layout
 * position, so its answer has to stay the same between them. The divider size is converted from dp
 * to whole pixels once, in the constructor.
 */
package com.galnera.widget.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.ColorInt;

/**
 * 绘制实际的网格间隔
 */
abstract public class EdgeDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    /**
     * Pixels, truncated from the dp value given to the constructor.
     */
    private int dividerSize;

    public EdgeDividerDecoration(Context context, float dividerSize, @ColorInt int color) {
        this.dividerSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerSize, context.getResources().getDisplayMetrics());

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
    }

    public EdgeDividerDecoration(Context context, int dividerSizeInDpResId, @ColorInt int color) {
        // The int is cast to float and used as a dp size, exactly like the float constructor.
        this(context, (float) dividerSizeInDpResId, color);
    }

    private void drawBottomDivider(View view, Canvas c, RecyclerView parent) {
        final RecyclerView.LayoutParams params =
                (RecyclerView.LayoutParams) view.getLayoutParams();
        // Top and bottom dividers extend dividerSize past both side edges so they can meet side
        // dividers at the corners. Example: left 100, margin 0 and size 4 start the bar at 96.
        final int left = view.getLeft() - params.leftMargin - dividerSize;
        final int right = view.getRight() + params.rightMargin + dividerSize;
        final int top = view.getBottom() + params.bottomMargin;
        final int bottom = top + dividerSize;
        c.drawRect(left, top, right, bottom, this.paint);
    }

    private void drawLeftDivider(View view, Canvas c, RecyclerView parent) {
        final RecyclerView.LayoutParams params =
                (RecyclerView.LayoutParams) view.getLayoutParams();
        final int top = view.getTop() - params.topMargin - dividerSize;
        final int bottom = view.getBottom() + params.bottomMargin + dividerSize;
        final int left = view.getLeft() - params.leftMargin;
        // right is smaller than left here, so the two are swapped in drawRect. Example: left edge
        // 100 and size 4 fill 96 to 100.
        final int right = left - dividerSize;
        c.drawRect(right, top, left, bottom, this.paint);
    }

    private void drawRightDivider(View view, Canvas c, RecyclerView parent) {
        final RecyclerView.LayoutParams params =
                (RecyclerView.LayoutParams) view.getLayoutParams();
        final int top = view.getTop() - params.topMargin - dividerSize;
        final int bottom = view.getBottom() + params.bottomMargin + dividerSize;
        final int left = view.getRight() + params.rightMargin;
        // Starts at the right edge plus margin and extends one divider width outward.
        final int right = left + dividerSize;
        c.drawRect(left, top, right, bottom,  this.paint);
    }

    private void drawTopDivider(View view, Canvas c, RecyclerView parent) {
        final RecyclerView.LayoutParams params =
                (RecyclerView.LayoutParams) view.getLayoutParams();
        final int left = view.getLeft() - params.leftMargin - dividerSize;
        final int right = view.getRight() + params.rightMargin + dividerSize;
        final int bottom = view.getTop() - params.topMargin;
        // Ends at the top edge minus margin and extends one divider height upward.
        final int top = bottom - dividerSize;
        c.drawRect(left, top, right, bottom, this.paint);
    }

    /**
     * 返回该位置的 Item 在 left, top, right, bottom 四个方向上是否绘制分割线
     */
    public abstract boolean[] getEdgeFlags(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the layout position, not the adapter position. Left and right reserve half the
        // size, top and bottom the full size. Example: size 4 gives 2 px per side horizontally, so
        // two neighbours that both flag their shared side leave a 4 px gap. An odd size such as 5
        // leaves 4.
        final boolean[] edges = getEdgeFlags(((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition());
        outRect.set(
                edges[0] ? dividerSize / 2 : 0,
                edges[1] ? dividerSize : 0,
                edges[2] ? dividerSize / 2 : 0,
                edges[3] ? dividerSize : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Every attached child is drawn, whatever its visibility; there is no visibility check.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View v = parent.getChildAt(i);
            final boolean[] edges = getEdgeFlags(((RecyclerView.LayoutParams) v.getLayoutParams()).getViewLayoutPosition());
            // Each side is drawn as a full-size rectangle, even though left and right reserve only
            // half the size each.
            if (edges[0]) drawLeftDivider(v, c, parent);
            if (edges[1]) drawTopDivider(v, c, parent);
            if (edges[2]) drawRightDivider(v, c, parent);
            if (edges[3]) drawBottomDivider(v, c, parent);
        }
    }
}

/*
 * Draws a divider between RecyclerView items, either under each item (vertical) or to the right of
 * each item (horizontal), using a supplied drawable or a solid color sized by the builder's size.
 * The Builder collects pixel sizes (converted from dp by default), margins, color or drawable,
 * skip counts and a mode. build() shifts the skip counts according to the mode, derives
 * includeEdges, and passes itself to the decoration, which keeps it as params. getItemOffsets
 * reserves space for each divider and onDraw paints into that space; both use isExcludedPosition,
 * and with includeEdges an extra leading divider goes before adapter position 0.
 */
package com.galnera.widget.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.galnera.pro.module.main.choice.ProChoiceAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * RecyclerView 的分割线，支持水平和垂直方向，可以跳过开头和结尾的若干个 Item
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Orientation values checked by applyOrientation; any other value makes the constructor throw.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * One rectangle reused for getDecoratedBoundsWithMargins on every child in every draw pass.
     */
    private final Rect bounds = new Rect();

    private int orientation;
    private Drawable divider;
    /**
     * Holds the builder itself, whose fields are read again on every offset and draw pass.
     */
    private DividerDecoration.Builder params;

    private DividerDecoration(DividerDecoration.Builder builder) {
        this.params = builder;
        applyOrientation();
        initDivider();
    }

    /**
     * Example: skipStart 1, skipEnd 1 and itemCount 5 exclude positions 0 and 4. A child with no
     * adapter position gets -1, which is excluded whenever skipStart is 0 or more.
     */
    private boolean isExcludedPosition(int position, int itemCount) {
        return position < params.skipStart || position >= itemCount - params.skipEnd;
    }

    private void initDivider() {
        // A set drawable takes priority over the color. The color path wraps it in
        // SizedColorDrawable so that getIntrinsicWidth and getIntrinsicHeight return params.size,
        // which the drawing code uses as the divider thickness.
        divider = params.drawable != null ? params.drawable : new SizedColorDrawable(params.color);
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final RecyclerView.Adapter adapter = parent.getAdapter();
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (adapter == null || layoutManager == null) {
            return;
        }

        // Pairs with c.restore() at the end, so the clip below does not affect later drawing on
        // this canvas.
        c.save();
        final int top;
        final int bottom;
        // With clipToPadding, the divider is shortened by both padding and margins, and drawing is
        // clipped to the padded area. Without it, only the margins shorten the divider.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop() + params.topMargin;
            bottom = parent.getHeight() - parent.getPaddingBottom() - params.bottomMargin;
            c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = params.topMargin;
            bottom = parent.getHeight() - params.bottomMargin;
        }

        final int childCount = parent.getChildCount();
        final int itemCount = adapter.getItemCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }

            int childAdapterPosition = parent.getChildAdapterPosition(child);
            if (isExcludedPosition(childAdapterPosition, itemCount)) {
                // Don't draw divider if it is configured to skip this position or it is the last item
                continue;
            }

            layoutManager.getDecoratedBoundsWithMargins(child, bounds);
            // The divider lies against the right edge of the decorated bounds, inside the space
            // getItemOffsets reserved there. Translation is added so it moves with animating
            // children. Example: bounds.right 200 and size 2 give left 198, right 200.
            final int right = bounds.right + Math.round(ViewCompat.getTranslationX(child));
            final int left = right - divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

        // 包含边界的话，和 getItemOffsets() 方法相关
        if (childCount > 0 && params.includeEdges && parent.getChildAdapterPosition(parent.getChildAt(0)) == 0) {
            // Check for first item
            final View child = parent.getChildAt(0);

            // The leading divider goes on the first attached child only when it is adapter
            // position 0.
            layoutManager.getDecoratedBoundsWithMargins(child, bounds);
            // Fills the left space that getItemOffsets reserves for position 0 when includeEdges
            // is set. Example: bounds.left 0 and size 2 give 0 to 2.
            final int left = bounds.left + Math.round(ViewCompat.getTranslationX(child));
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

        c.restore();
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        // The frozen-list last item rule applies only when the adapter is a ProChoiceAdapter.
        final RecyclerView.Adapter adapter = parent.getAdapter();
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (adapter == null || layoutManager == null) {
            return;
        }

        c.save();

        final int left;
        final int right;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft() + params.leftMargin;
            right = parent.getWidth() - parent.getPaddingRight() - params.rightMargin;
            // Only the top and bottom padding are clipped away; left and right were already
            // narrowed by the padding and margins above.
            c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = params.leftMargin;
            right = parent.getWidth() - params.rightMargin;
        }

        final int childCount = parent.getChildCount();
        final int itemCount = adapter.getItemCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }

            int childAdapterPosition = parent.getChildAdapterPosition(child);
            // The ProChoiceAdapter check is applied only here, not in getItemOffsets or
            // drawHorizontal.
            if (isExcludedPosition(childAdapterPosition, itemCount)
                    || (adapter instanceof ProChoiceAdapter && isLastItem((ProChoiceAdapter) adapter, childAdapterPosition))) {
                // Don't draw divider if it is configured to skip this position or it is the last item
                continue;
            }

            layoutManager.getDecoratedBoundsWithMargins(child, bounds);
            // Example: bounds.bottom 120 and intrinsic height 1 give a divider from 119 to 120,
            // inside the bottom space reserved by getItemOffsets.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

        // 包含边界的话，和 getItemOffsets() 方法相关
        if (childCount > 0 && params.includeEdges && parent.getChildAdapterPosition(parent.getChildAt(0)) == 0) {
            // Check for first item
            final View child = parent.getChildAt(0);

            // A first child that is not visible gets no leading divider, and getItemOffsets
            // reserves nothing for it either.
            if (child.getVisibility() == View.VISIBLE) {
                layoutManager.getDecoratedBoundsWithMargins(child, bounds);
                // Fills the top space reserved for position 0, starting at bounds.top, one divider
                // height tall.
                final int top = bounds.top + Math.round(child.getTranslationY());
                final int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

        c.restore();

    }

    /**
     * True only when the adapter reports frozen and the position is one before the anchor.
     * Example: anchor 5 matches position 4.
     */
    public boolean isLastItem(ProChoiceAdapter adapter, int adapterPosition) {
        // 没有展开
        if (adapter.isFrozen()) {
            // 最后一个
            int listMaxDataCountForFoldModel = adapter.getAnchorPosition();
            if ((listMaxDataCountForFoldModel - 1) == adapterPosition) {
                return true;
            }
        }
        return false;
    }

    /**
     * Public, but it is called from the constructor. Anything other than 0 or 1 throws, so an
     * invalid builder orientation fails at build().
     */
    public void applyOrientation() {
        if (params.orientation != HORIZONTAL && params.orientation != VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        orientation = params.orientation;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DividerType {
        int FIRST = 0;
        int SECOND = 1;
        int THIRD = 2;
        int FOURTH = 3;
    }

    public static class Builder {
        private Context context;
        private int orientation = VERTICAL;
        /**
         * Measured in pixels: the default is 1 px, while setSize converts dp.
         */
        private int size = 1;
        private int leftMargin = 0;
        private int rightMargin = 0;
        private int topMargin = 0;
        private int bottomMargin = 0;
        private boolean includeEdges;
        private int color = 0xFFD1D1D1;
        private Drawable drawable;
        private int skipStart = 0;
        private int skipEnd = 0;
        private int mode = 0;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The cast drops the fraction. Example: 1.5 dp at density 1.5 is 2.25, which becomes 2 px.
         */
        private int toPixels(int unit, float size) {
            return (int) TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics());
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setSize(float size) {
            return setSizeWithUnit(TypedValue.COMPLEX_UNIT_DIP, size);
        }

        public Builder setSizeWithUnit(int unit, float size) {
            this.size = toPixels(unit, size);
            return this;
        }

        public Builder setSkipStart(int skipStart) {
            this.skipStart = skipStart;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Changes the builder's own fields in place, so each build() call on the same builder
         * applies the shift again. Modes 1 and 3 add one to skipEnd, mode 2 lowers skipStart by
         * one, and any other mode leaves both unchanged.
         */
        public DividerDecoration build() {
            switch (mode) {
                case 0:
                    break;
                case 1:
                    skipEnd += 1;
                    break;
                case 2:
                    skipStart -= 1;
                    break;
                case 3:
                    skipEnd += 1;
                    break;
            }
            // Example: mode 2 with the default skipStart 0 gives -1, so includeEdges is true and
            // position 0 is no longer excluded. Mode 2 with skipStart 2 gives 1, so includeEdges
            // is false.
            includeEdges = (mode == 2 && skipStart < 0) || mode == 1;
            return new DividerDecoration(this);
        }

        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder setColorRes(@ColorRes int color) {
            // The resource is resolved at once with the builder's context, so the builder stores a
            // color value rather than an id.
            this.color = context.getResources().getColor(color);
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder setDrawableRes(int color) {
            // Loaded at once; any non-null drawable takes priority over the color in initDivider.
            this.drawable = context.getResources().getDrawable(color);
            return this;
        }

        public Builder setSkipEnd(int skipEnd) {
            this.skipEnd = skipEnd;
            return this;
        }

        public Builder setBottomMargin(float bottomMargin) {
            return setBottomMarginWithUnit(TypedValue.COMPLEX_UNIT_DIP, bottomMargin);
        }

        public Builder setBottomMarginWithUnit(int unit, float bottomMargin) {
            this.bottomMargin = toPixels(unit, bottomMargin);
            return this;
        }

        public Builder setLeftMargin(float leftMargin) {
            return setLeftMarginWithUnit(TypedValue.COMPLEX_UNIT_DIP, leftMargin);
        }

        public Builder setLeftMarginWithUnit(int unit, float leftMargin) {
            this.leftMargin = toPixels(unit, leftMargin);
            return this;
        }

        public Builder setRightMargin(float rightMargin) {
            return setRightMarginWithUnit(TypedValue.COMPLEX_UNIT_DIP, rightMargin);
        }

        public Builder setRightMarginWithUnit(int unit, float rightMargin) {
            this.rightMargin = toPixels(unit, rightMargin);
            return this;
        }

        public Builder setTopMargin(int topMargin) {
            return setTopMarginWithUnit(TypedValue.COMPLEX_UNIT_DIP, topMargin);
        }

        public Builder setTopMarginWithUnit(int unit, int topMargin) {
            this.topMargin = toPixels(unit, topMargin);
            return this;
        }
    }

    /**
     * An inner class, so it reads params.size each time it is asked. It returns that size for both
     * width and height, so one drawable works in either orientation.
     */
    private class SizedColorDrawable extends ColorDrawable {
        SizedColorDrawable(int color) {
            super(color);
        }

        @Override
        public int getIntrinsicHeight() {
            return params.size;
        }

        @Override
        public int getIntrinsicWidth() {
            return params.size;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 布局不显示，直接回来
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        final int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Uses adapter positions and the adapter's full item count, the same inputs drawVertical
        // and drawHorizontal give isExcludedPosition.
        final int count = parent.getAdapter().getItemCount();

        if (orientation == VERTICAL) {
            final int itemHeight = divider.getIntrinsicHeight();

            // Position 0 with edges gets space above for the leading divider, and below unless
            // the exclusion check skips its normal one.
            if (childAdapterPosition == 0 && params.includeEdges) {
                // Example: mode 1 with a single item gives skipEnd 1, so position 0 is excluded
                // and gets top space only. With three items it gets both top and bottom space.
                outRect.set(0, itemHeight, 0, isExcludedPosition(childAdapterPosition, count) ? 0 : itemHeight);
                return;
            }

            // RecyclerView passes outRect already zeroed, so returning here reserves no space.
            if (isExcludedPosition(childAdapterPosition, count)) {
                // Don't draw divider if it is configured to skip this position or it is the last item
                return;
            }

            // Bottom space only; drawVertical paints the divider into it at bounds.bottom.
            outRect.set(0, 0, 0, itemHeight);
        } else {
            final int itemWidth = divider.getIntrinsicWidth();

            if (childAdapterPosition == 0 && params.includeEdges) {
                outRect.set(itemWidth, 0, isExcludedPosition(childAdapterPosition, count) ? 0 : itemWidth, 0);
                return;
            }

            if (isExcludedPosition(childAdapterPosition, count)) {
                // Don't draw divider if it is configured to skip this position or it is the last item
                return;
            }

            // Right space only; drawHorizontal paints the divider into it at bounds.right.
            outRect.set(0, 0, itemWidth, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }

        // Orientation was fixed when the decoration was built; only params.orientation values 0
        // and 1 get past applyOrientation.
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }


}

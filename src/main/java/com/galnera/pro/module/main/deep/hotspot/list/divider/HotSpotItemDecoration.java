/*
 * Draws a divider drawable after each RecyclerView item, under it when vertical or at its right
 * edge when horizontal, and reserves matching space through item offsets. A Builder collects size,
 * offsets, color or drawable and how many leading and trailing items to skip; build() adjusts
 * those counts for the chosen Side and hands itself to the decoration as its params.
 * getItemOffsets and both draw methods share isExcluded, so reserved space and drawn dividers
 * cover the same positions, and an extra leading divider can be drawn before position 0. With a
 * DeepInterpretationAdapter, a vertical divider followed by an item that shows a date starts at x
 * 0 instead of the start offset.
 */
package com.galnera.pro.module.main.deep.hotspot.list.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.galnera.common.HotSpotInterpretation;
import com.galnera.pro.module.main.deep.hotspot.DeepInterpretationAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HotSpotItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Equal to LinearLayout's orientation constants; initOrientation accepts only these two
     * values.
     */
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    /**
     * Scratch rectangle refilled for each child by getDecoratedBoundsWithMargins, shared by both
     * draw paths.
     */
    private final Rect bounds = new Rect();
    /**
     * The Builder itself, not a copy: setters called on it after build() still change sizes,
     * offsets and counts here, and SolidColorDrawable reads params.size on every call.
     */
    private Builder params;
    private Drawable drawable;
    private int orientation;

    private HotSpotItemDecoration(Builder builder) {
        this.params = builder;
        // Orientation is validated first, so an invalid value throws before any drawable is
        // created.
        initOrientation();
        initDrawable();
    }

    // A divider before an item that shows a date header spans the full width
    private boolean hasDateHeaderAfter(RecyclerView parent, int position) {
        // For position p this reads item p + 1; the last position, any other adapter type and a
        // null next item give false, and any exception inside is caught and also gives false.
        try {
            if (parent != null && parent.getAdapter() instanceof DeepInterpretationAdapter) {
                DeepInterpretationAdapter adapter = (DeepInterpretationAdapter) parent.getAdapter();
                if (position >= adapter.getData().size() - 1) return false;
                HotSpotInterpretation nextItem = adapter.getData().get(position + 1);
                if (nextItem != null) {
                    return nextItem.isShowDate();
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    private boolean isExcluded(int position, int itemCount) {
        // Example: with 10 items, headerCount 0 and footerCount 1 (Side.BOTTOM with no explicit
        // footer), positions 0 to 8 get a divider and 9 does not; position -1 is excluded whenever
        // headerCount is zero or more.
        return position < params.headerCount || position >= itemCount - params.footerCount;
    }

    private void initDrawable() {
        // An explicit drawable wins; otherwise a solid color drawable whose intrinsic width and
        // height both report params.size.
        drawable = params.drawable != null
                ? params.drawable
                : new SolidColorDrawable(params.color);
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final RecyclerView.Adapter adapter = parent.getAdapter();
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (adapter == null || layoutManager == null) {
            return;
        }

        final int top;
        final int bottom;

        canvas.save();
        // With clipToPadding the strip and the canvas clip stay inside the padding; otherwise the
        // top and bottom offsets are measured from the list's own edges.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop() + params.topOffset;
            bottom = parent.getHeight() - parent.getPaddingBottom() - params.bottomOffset;
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = params.topOffset;
            bottom = parent.getHeight() - params.bottomOffset;
        }

        final int childCount = parent.getChildCount();
        final int itemCount = adapter.getItemCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            final int adapterPosition = parent.getChildAdapterPosition(child);
            if (isExcluded(adapterPosition, itemCount)) {
                continue;
            }

            layoutManager.getDecoratedBoundsWithMargins(child, bounds);
            // The strip fills the right-side space that getItemOffsets reserved inside the
            // decorated bounds, and adding translationX keeps it with a moving child.
            final int right = bounds.right +
                    Math.round(ViewCompat.getTranslationX(child));
            final int left = right - drawable.getIntrinsicWidth();
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }

        // The leading divider is drawn at the left edge only when position 0 is the first attached
        // child.
        if (childCount > 0 && params.firstDividerEnabled
                && parent.getChildAdapterPosition(parent.getChildAt(0)) == 0) {
            final View firstChild = parent.getChildAt(0);
            layoutManager.getDecoratedBoundsWithMargins(firstChild, bounds);
            final int left = bounds.left + Math.round(ViewCompat.getTranslationX(firstChild));
            final int right = left + drawable.getIntrinsicWidth();
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }

        canvas.restore();
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final RecyclerView.Adapter adapter = parent.getAdapter();
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (adapter == null || layoutManager == null) {
            return;
        }

        final int left;
        final int right;

        canvas.save();
        // The clip starts at x 0 rather than the left padding, so a date-header divider that
        // starts at x 0 is not cut off on the left.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft() + params.startOffset;
            right = parent.getWidth() - parent.getPaddingRight() - params.endOffset;
            canvas.clipRect(0, parent.getPaddingTop(),
                    right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = params.startOffset;
            right = parent.getWidth() - params.endOffset;
        }

        final int childCount = parent.getChildCount();
        final int itemCount = adapter.getItemCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }

            final int adapterPosition = parent.getChildAdapterPosition(child);
            if (isExcluded(adapterPosition, itemCount)) {
                continue;
            }

            int currentLeft = left;
            // Example: the divider under item 4 spans from x 0 when item 5 returns true from
            // isShowDate().
            if (hasDateHeaderAfter(parent, adapterPosition)) {
                currentLeft = 0;
            }

            layoutManager.getDecoratedBoundsWithMargins(child, bounds);
            // The divider takes the bottom intrinsic-height pixels of the decorated bounds, the
            // same space getItemOffsets reserved below the child; translationY keeps it with a
            // moving child.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - drawable.getIntrinsicHeight();
            drawable.setBounds(currentLeft, top, right, bottom);
            drawable.draw(canvas);
        }

        // The leading divider fills the top space reserved for position 0 and always uses the
        // normal left edge, with no date-header check.
        if (childCount > 0 && params.firstDividerEnabled) {
            final View firstChild = parent.getChildAt(0);
            if (firstChild.getVisibility() == View.VISIBLE
                    && parent.getChildAdapterPosition(firstChild) == 0) {
                layoutManager.getDecoratedBoundsWithMargins(firstChild, bounds);
                final int top = bounds.top + Math.round(firstChild.getTranslationY());
                final int bottom = top + drawable.getIntrinsicHeight();
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(canvas);
            }
        }

        canvas.restore();
    }


    /**
     * Copies params.orientation; throws IllegalArgumentException for any value other than
     * HORIZONTAL or VERTICAL.
     */
    public void initOrientation() {
        if (params.orientation != HORIZONTAL && params.orientation != VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        } else {
            orientation = params.orientation;
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Views that are not visible get no offset, matching the draw loops, which skip them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int adapterPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        if (orientation == VERTICAL) {
            int dividerSize = drawable.getIntrinsicHeight();
            // Position 0 with a leading divider gets space on both sides, before it for the
            // leading divider and after it for its own, even when headerCount would otherwise
            // exclude it.
            if (adapterPosition == 0 && params.firstDividerEnabled) {
                outRect.set(0, dividerSize, 0, dividerSize);
                return;
            }
            if (isExcluded(adapterPosition, itemCount)) {
                return;
            }
            // The size is the drawable's intrinsic height, e.g. setSizeDp(1) at density 3.0 gives
            // a 3 px SolidColorDrawable, while a resource drawable reports its own height.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            int dividerSize = drawable.getIntrinsicWidth();
            if (adapterPosition == 0 && params.firstDividerEnabled) {
                outRect.set(dividerSize, 0, dividerSize, 0);
                return;
            }
            if (isExcluded(adapterPosition, itemCount)) {
                return;
            }
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent,
                       RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        if (orientation == VERTICAL) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }


    /**
     * Source-only int constants for setLayoutType; build() adjusts the counts for RIGHT, TOP and
     * BOTTOM, and LEFT changes nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Side {
        int LEFT = 0;
        int TOP = 1;
        int RIGHT = 2;
        int BOTTOM = 3;
    }


    /**
     * Non-static inner class, so its intrinsic size follows params.size whenever it is read.
     */
    private class SolidColorDrawable extends ColorDrawable {

        SolidColorDrawable(int color) {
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

    /**
     * Mutable settings passed to the decoration as-is; by default vertical, 1 px, no offsets, no
     * headers or footers, Side.LEFT and a fixed default color.
     */
    public static class Builder {

        private Context context;
        private Drawable drawable;
        private int layoutType;
        private int size;
        private int startOffset;
        private int endOffset;
        private int topOffset;
        private int bottomOffset;
        private int headerCount;
        private int footerCount;
        private int color;
        private int orientation;

        public Builder(Context context) {
            this.orientation = VERTICAL;
            // Starts at 1 raw pixel, not 1dp, until setSize or setSizeDp converts a value.
            this.size = 1;
            this.startOffset = 0;
            this.endOffset = 0;
            this.topOffset = 0;
            this.bottomOffset = 0;
            this.color = 0xFFD1D1D1;
            this.headerCount = 0;
            this.footerCount = 0;
            this.layoutType = Side.LEFT;
            this.context = context;
        }

        /**
         * applyDimension's float result is truncated toward zero, e.g. 1.5 px becomes 1 and 24dp
         * at density 2.0 becomes 48.
         */
        private int toPx(int unit, float size) {
            return (int) TypedValue
                    .applyDimension(unit, size, context.getResources().getDisplayMetrics());
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setSizeDp(float size) {
            return this.setSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }

        public Builder setSize(int unit, float size) {
            this.size = this.toPx(unit, size);
            return this;
        }

        public Builder setHeaderCount(int headerCount) {
            this.headerCount = headerCount;
            return this;
        }

        public Builder setLayoutType(int layoutType) {
            this.layoutType = layoutType;
            return this;
        }

        public HotSpotItemDecoration build() {
            // Changes the counts in place, so building twice from one Builder applies the
            // adjustment twice. Example: Side.BOTTOM with setFooterCount(1) builds with
            // footerCount 2, leaving two trailing items undivided.
            switch (layoutType) {
                case Side.RIGHT:
                    headerCount -= 1;
                    break;
                case Side.TOP:
                    footerCount += 1;
                    break;
                case Side.BOTTOM:
                    footerCount += 1;
                    break;
            }
            // TOP always enables the leading divider; RIGHT enables it only when headerCount ends
            // below zero, e.g. the default 0 minus 1 gives -1.
            firstDividerEnabled = (layoutType == Side.RIGHT && headerCount < 0) ||
                    layoutType == Side.TOP;
            return new HotSpotItemDecoration(this);
        }

        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder setColorRes(@ColorRes int resId) {
            color = context.getResources().getColor(resId);
            return this;
        }

        /**
         * A drawable set here takes precedence over any color, since initDrawable uses the color
         * only when drawable is null.
         */
        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder setDrawableRes(int resId) {
            this.drawable = context.getResources().getDrawable(resId);
            return this;
        }

        public Builder setFooterCount(int footerCount) {
            this.footerCount = footerCount;
            return this;
        }

        public Builder setBottomOffsetDp(float offset) {
            return this.setBottomOffset(TypedValue.COMPLEX_UNIT_DIP, offset);
        }

        public Builder setBottomOffset(int unit, float offset) {
            this.bottomOffset = this.toPx(unit, offset);
            return this;
        }

        public Builder setStartOffsetDp(float offset) {
            return this.setStartOffset(TypedValue.COMPLEX_UNIT_DIP, offset);
        }

        public Builder setStartOffset(int unit, float offset) {
            this.startOffset = this.toPx(unit, offset);
            return this;
        }

        public Builder setEndOffsetDp(float offset) {
            return this.setEndOffset(TypedValue.COMPLEX_UNIT_DIP, offset);
        }

        public Builder setEndOffset(int unit, float offset) {
            this.endOffset = this.toPx(unit, offset);
            return this;
        }

        public Builder setTopOffsetDp(int offset) {
            return this.setTopOffset(TypedValue.COMPLEX_UNIT_DIP, offset);
        }

        public Builder setTopOffset(int unit, int offset) {
            this.topOffset = this.toPx(unit, offset);
            return this;
        }

        /**
         * Set only in build(), which overwrites it on every call.
         */
        private boolean firstDividerEnabled;

    }

}

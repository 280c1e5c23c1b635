/*
 * Draws divider lines between RecyclerView items as an ItemDecoration set up through a fluent
 * builder. The builder collects sizes converted to pixels, margins, a color or drawable,
 * orientation and skip rules. build() turns the edge mode and requested skip counts into effective
 * counts and passes itself to the private constructor. The decoration keeps that builder and reads
 * its fields on every offset and draw call, while the drawable and orientation are fixed at
 * construction. getItemOffsets reserves space for each divider and onDraw paints into that space;
 * both use shouldSkip to decide which adapter positions get none.
 */
package com.galnera.widget.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Px;

import com.blankj.utilcode.util.ObjectUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Source-retained, so the annotation only aids compile-time checks; the values are plain ints
     * that build() reads to adjust the skip counts.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SkipMode {
        int SKIP_NONE = 0; // Default
        int SKIP_START = 1;
        int SKIP_END = 2;
        int SKIP_BOTH = 3;
    }

    /**
     * These are the only two values setOrientation accepts.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Scratch rect reused for every child in both draw passes, so no Rect is allocated per item
     * per frame.
     */
    private final Rect itemRect = new Rect();
    private Drawable drawable;
    private int orientation;
    private DividerBuilder builder;

    /**
     * A non-empty excludedPositions set replaces the count rule entirely. Otherwise a position is
     * skipped if it falls before startSkipCount or within the last endSkipCount items. With 10
     * items, startSkipCount 1 and endSkipCount 1, positions 0 and 9 get no divider.
     */
    private synchronized boolean shouldSkip(int index, int adapterItemCount) {
        if (ObjectUtils.isNotEmpty(builder.excludedPositions)) {
            return builder.excludedPositions.contains(index);
        } else {
            return index < builder.startSkipCount || index >= adapterItemCount - builder.endSkipCount;
        }
    }

    /**
     * Color drawable whose intrinsic width and height both report the builder's dividerSize.
     * Offsets and bounds therefore use that size, and the field is read on each call.
     */
    private class DividerColorDrawable extends ColorDrawable {
        DividerColorDrawable(int color) {
            super(color);
        }

        @Override
        public int getIntrinsicHeight() {
            return builder.dividerSize;
        }

        @Override
        public int getIntrinsicWidth() {
            return builder.dividerSize;
        }
    }

    /**
     * A drawable set on the builder takes precedence, and the color is used only when none was
     * set. With a custom drawable, that drawable's own intrinsic size sets the divider thickness.
     */
    private void initDrawable() {
        if (builder.drawable != null) {
            drawable = builder.drawable;
        } else {
            drawable = new DividerColorDrawable(builder.color);
        }
    }

    /**
     * Paints vertical bars for a horizontal list. With clipToPadding the canvas is clipped to the
     * padded area, and each bar spans the padded height minus the margins. Otherwise the bar spans
     * the full height minus the margins. Each bar sits flush with the right edge of its item's
     * decorated bounds, inside the offset getItemOffsets reserved, and follows translationX so it
     * moves with item animations.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final RecyclerView.Adapter adapter = parent.getAdapter();
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (adapter == null || layoutManager == null) {
            return;
        }

        // Saved so that the clip below is undone by the restore at the end.
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop() + builder.topMargin;
            bottom = parent.getHeight() - parent.getPaddingBottom() - builder.bottomMargin;
            canvas.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = builder.topMargin;
            bottom = parent.getHeight() - builder.bottomMargin;
        }

        final int childCount = parent.getChildCount();
        int itemCount = adapter.getItemCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            // Skipping is decided by adapter position, not child index, because the children are
            // only the currently laid-out window of the list.
            int adapterPosition = parent.getChildAdapterPosition(child);
            if (shouldSkip(adapterPosition, itemCount)) {
                continue;
            }
            layoutManager.getDecoratedBoundsWithMargins(child, itemRect);
            final int right = itemRect.right + Math.round(ViewCompat.getTranslationX(child));
            // Example: with a decorated right edge of 300 and a width of 2, the bar covers x 298
            // to 300.
            final int left = right - drawable.getIntrinsicWidth();
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }

        // Leading bar before the first item. It is drawn only when includeEdge is set and position
        // 0 is attached as the first child. It sits at that item's left edge, in the extra leading
        // offset getItemOffsets gave it.
        if (childCount > 0 && builder.includeEdge && parent.getChildAdapterPosition(parent.getChildAt(0)) == 0) {
            View child = parent.getChildAt(0);
            layoutManager.getDecoratedBoundsWithMargins(child, itemRect);
            final int left = itemRect.left + Math.round(ViewCompat.getTranslationX(child));
            final int right = left + drawable.getIntrinsicWidth();
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Vertical-list counterpart of drawHorizontal. It draws full-width lines under each item, with
     * left and right margins applied, and clips to the padding when the list clips.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final RecyclerView.Adapter adapter = parent.getAdapter();
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (adapter == null || layoutManager == null) {
            return;
        }

        canvas.save();
        final int left;
        final int right;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft() + builder.leftMargin;
            right = parent.getWidth() - parent.getPaddingRight() - builder.rightMargin;
            canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = builder.leftMargin;
            right = parent.getWidth() - builder.rightMargin;
        }

        final int childCount = parent.getChildCount();
        int itemCount = adapter.getItemCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            int adapterPosition = parent.getChildAdapterPosition(child);
            if (shouldSkip(adapterPosition, itemCount)) {
                continue;
            }
            layoutManager.getDecoratedBoundsWithMargins(child, itemRect);
            final int bottom = itemRect.bottom + Math.round(child.getTranslationY());
            // A positive endLimit suppresses any divider whose bottom lies above that pixel y.
            // With endLimit 200, an item ending at 150 gets no line, while one ending at 250 does.
            // Zero turns the check off.
            if (builder.endLimit > 0 && bottom < builder.endLimit) {
                continue; // not yet past the limit
            }
            final int top = bottom - drawable.getIntrinsicHeight();
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }

        if (childCount > 0 && builder.includeEdge && parent.getChildAdapterPosition(parent.getChildAt(0)) == 0) {
            View child = parent.getChildAt(0);
            if (child.getVisibility() == View.VISIBLE) {
                layoutManager.getDecoratedBoundsWithMargins(child, itemRect);
                // The leading line starts at the first item's top, inside the top offset reserved
                // for position 0.
                final int top = itemRect.top + Math.round(child.getTranslationY());
                final int bottom = top + drawable.getIntrinsicHeight();
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(canvas);
            }
        }
        canvas.restore();
    }

    /**
     * Copies the builder's orientation after checking it is one of the two constants. Any other
     * value throws IllegalArgumentException, which aborts build().
     */
    public void setOrientation() {
        if (builder.orientation != HORIZONTAL && builder.orientation != VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        orientation = builder.orientation;
    }

    /**
     * Reserves the divider thickness after each decorated item, at the bottom for vertical lists
     * and at the right for horizontal ones, matching where the draw passes paint. Position 0 with
     * includeEdge also gets a leading offset and keeps its trailing one unless skipped. Example,
     * vertical with dividerSize 2: position 0 with includeEdge gives (0, 2, 0, 2), and a skipped
     * middle item leaves outRect untouched. An adapter must be attached, since its item count is
     * read directly.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Invisible views get no space, and outRect is left as it was passed in.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int adapterItemCount = parent.getAdapter().getItemCount();

        if (orientation == VERTICAL) {
            final int offset = drawable.getIntrinsicHeight();
            if (childAdapterPosition == 0 && builder.includeEdge) {
                outRect.set(0, offset, 0, shouldSkip(childAdapterPosition, adapterItemCount) ? 0 : offset);
            } else if (shouldSkip(childAdapterPosition, adapterItemCount)) {
                // No need to decorate
            } else {
                outRect.set(0, 0, 0, offset);
            }
        } else {
            final int offset = drawable.getIntrinsicWidth();
            if (childAdapterPosition == 0 && builder.includeEdge) {
                outRect.set(offset, 0, shouldSkip(childAdapterPosition, adapterItemCount) ? 0 : offset, 0);
            } else if (shouldSkip(childAdapterPosition, adapterItemCount)) {
                // No need to decorate
            } else {
                outRect.set(0, 0, offset, 0);
            }
        }
    }

    /**
     * Draws beneath the item views, using the orientation fixed at construction to pick the pass.
     * Any value other than VERTICAL goes to the horizontal pass.
     */
    @Override
    public void onDraw(@NonNull Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }

        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Only build() calls this. The orientation is validated before the drawable is created, and
     * the builder is kept, so its fields are read on every later offset and draw call.
     */
    private RecyclerViewDivider(DividerBuilder dividerBuilder) {
        this.builder = dividerBuilder;
        setOrientation();
        initDrawable();
    }


    /**
     * Mutable fluent configuration in which each setter returns this for chaining. Setters that
     * take a unit convert through toPixels, while the float-only overloads assume dp.
     */
    public static class DividerBuilder {
        private int orientation = VERTICAL;
        private int dividerSize = 1;
        private boolean includeEdge;
        private int leftMargin = 0;
        private int rightMargin = 0;
        private int topMargin = 0;
        private int bottomMargin = 0;
        private int color = 0xFFD1D1D1;
        private Context context;
        @SkipMode
        private int edgeMode = SkipMode.SKIP_NONE;
        private Drawable drawable;
        /**
         * Effective skip counts, written only by build(). The setters store into
         * requestedStartSkip and requestedEndSkip, so each build() call starts from the requested
         * values rather than re-adjusting values it already adjusted.
         */
        private int startSkipCount = 0;
        private int endSkipCount = 0;
        private int requestedStartSkip = 0;
        private int requestedEndSkip = 0;
        private int endLimit = 0;
        /**
         * When this set is non-empty, these adapter positions are the only ones skipped and the
         * skip counts are ignored.
         */
        private Set<Integer> excludedPositions;

        public DividerBuilder(Context context) {
            this.context = context;
        }

        /**
         * Converts using the context's display metrics and truncates toward zero. For example, 1.5
         * dp at density 2.0 gives 3 px, and 0.75 dp at density 1.0 gives 0.
         */
        private int toPixels(int unit, float size) {
            return (int) TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics());
        }

        public DividerBuilder setRightMargin(int unit, float rightMargin) {
            this.rightMargin = toPixels(unit, rightMargin);
            return this;
        }

        public DividerBuilder setTopMargin(int unit, int topMargin) {
            this.topMargin = toPixels(unit, topMargin);
            return this;
        }

        public DividerBuilder setTopMargin(int topMargin) {
            return setTopMargin(TypedValue.COMPLEX_UNIT_DIP, topMargin);
        }

        public DividerBuilder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public DividerBuilder setDividerSize(int unit, float dividerSize) {
            this.dividerSize = toPixels(unit, dividerSize);
            return this;
        }

        public DividerBuilder setDividerSize(float dividerSize) {
            return setDividerSize(TypedValue.COMPLEX_UNIT_DIP, dividerSize);
        }

        public DividerBuilder setExcludedPositions(Set<Integer> excludedPositions) {
            this.excludedPositions = excludedPositions;
            return this;
        }

        public DividerBuilder setStartSkipCount(int startSkipCount) {
            this.requestedStartSkip = startSkipCount;
            return this;
        }

        public DividerBuilder setEdgeMode(@SkipMode int edges) {
            this.edgeMode = edges;
            return this;
        }

        /**
         * Starts from the requested counts, then the edge mode shifts them. SKIP_START and
         * SKIP_BOTH add one to endSkipCount, SKIP_END subtracts one from startSkipCount, and
         * SKIP_NONE changes nothing. includeEdge turns on for SKIP_START, or for SKIP_END when
         * startSkipCount ends below zero. Example: a requested start skip of 0 with SKIP_END gives
         * startSkipCount -1 and includeEdge true.
         */
        public RecyclerViewDivider build() {
            startSkipCount = requestedStartSkip;
            endSkipCount = requestedEndSkip;
            switch (edgeMode) {
                case SkipMode.SKIP_START:
                    endSkipCount++;
                    break;
                case SkipMode.SKIP_END:
                    startSkipCount--;
                    break;
                case SkipMode.SKIP_BOTH:
                    endSkipCount++;
                    break;
            }
            includeEdge = (edgeMode == SkipMode.SKIP_END && startSkipCount < 0) || (edgeMode == SkipMode.SKIP_START);
            return new RecyclerViewDivider(this);
        }

        public DividerBuilder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public DividerBuilder setColorRes(@ColorRes int colorId) {
            this.color = context.getResources().getColor(colorId);
            return this;
        }

        /**
         * Raw pixels, compared only against divider bottoms in the vertical pass.
         */
        public DividerBuilder setEndLimit(@Px int endLimit) {
            this.endLimit = endLimit;
            return this;
        }

        public DividerBuilder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public DividerBuilder setDrawableRes(int drawableId) {
            this.drawable = context.getResources().getDrawable(drawableId);
            return this;
        }

        public DividerBuilder setEndSkipCount(int endSkipCount) {
            this.requestedEndSkip = endSkipCount;
            return this;
        }

        public DividerBuilder setBottomMargin(int unit, float bottomMargin) {
            this.bottomMargin = toPixels(unit, bottomMargin);
            return this;
        }

        public DividerBuilder setBottomMargin(float bottomMargin) {
            return setBottomMargin(TypedValue.COMPLEX_UNIT_DIP, bottomMargin);
        }

        public DividerBuilder setLeftMargin(int unit, float leftMargin) {
            this.leftMargin = toPixels(unit, leftMargin);
            return this;
        }

        public DividerBuilder setLeftMargin(float leftMargin) {
            return setLeftMargin(TypedValue.COMPLEX_UNIT_DIP, leftMargin);
        }

        public DividerBuilder setRightMargin(float rightMargin) {
            return setRightMargin(TypedValue.COMPLEX_UNIT_DIP, rightMargin);
        }

        /** Older name of setEdgeMode: 0 after each item, 1 before each, 2 before and after, 3 only between. */
        public DividerBuilder setStyle(@SkipMode int style) {
            return setEdgeMode(style);
        }

        /**
         * Aliases that forward to the dp-based setters.
         */
        public DividerBuilder setSize(float dividerSize) {
            return setDividerSize(dividerSize);
        }

        public DividerBuilder setMarginLeft(float leftMargin) {
            return setLeftMargin(leftMargin);
        }

        public DividerBuilder setMarginRight(float rightMargin) {
            return setRightMargin(rightMargin);
        }

        /** Keeps the divider clear of rounded corners of that many pixels at both ends. */
        public DividerBuilder setCornerSize(int cornerSize) {
            // Assigns raw pixels to both horizontal margins without going through toPixels, unlike
            // setLeftMargin and setRightMargin. The top and bottom margins are left unchanged.
            leftMargin = rightMargin = cornerSize;
            return this;
        }
    }

    /**
     * The builder under its older name.
     */
    public static class Builder extends DividerBuilder {

        public Builder(Context context) {
            super(context);
        }
    }
}

/*
 * Item decoration that reserves space after each list item and paints a line there, below each row
 * in vertical mode or to the right of each item in horizontal mode. A Builder collects the size,
 * colour or drawable, margins, skip counts and a Style. build() turns the Style into the effective
 * skip counts and a leading-line flag, then constructs the decoration. getItemOffsets and both
 * draw methods share needSkip, so the reserved space and the painted lines follow the same skip
 * rules. In vertical mode the row just before the adapter's refresh view is the one exception: it
 * keeps its space but is not painted.
 */
package com.galnera.widget.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.pro.module.main.choice.ProChoiceListAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChoiceRefreshRecordDivider extends RecyclerView.ItemDecoration {

    /**
     * VERTICAL puts the line under each item and reserves bottom space; HORIZONTAL puts it after
     * each item and reserves right space.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Reused for every child's decorated bounds, so drawing allocates no Rect per child.
     */
    private final Rect mBounds = new Rect();


    private int mOrientation;
    private Drawable mDivider;

    /**
     * Kept after construction and read on every pass, so later margin or size setter calls on the
     * same Builder change this decoration; skip counts and the leading-line flag only change when
     * build() runs again.
     */
    private Builder mBuilder;

    private ChoiceRefreshRecordDivider(Builder builder) {
        mBuilder = builder;
        // Orientation is checked first, so an invalid value throws before any drawable is created.
        setOrientation();
        setDividerDrawable();
    }

    private void setDividerDrawable() {
        // A supplied drawable takes precedence over colour and size; otherwise the divider is a
        // ColorDrawable subclass whose intrinsic width and height are the builder's size.
        mDivider = mBuilder.mDrawable == null ? new DividerDrawable(mBuilder.mColor) : mBuilder.mDrawable;
    }

    /**
     * Any orientation other than 0 or 1 throws IllegalArgumentException; calling this again later
     * just copies the builder's current value.
     */
    public void setOrientation() {
        if (mBuilder.mOrientation != VERTICAL && mBuilder.mOrientation != HORIZONTAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = mBuilder.mOrientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Invisible children get no offset from this decoration.
        if (view.getVisibility() != View.VISIBLE) return;
        int position = parent.getChildAdapterPosition(view);

        // The count feeds needSkip; with end skip 1 and count 10, position 9 gets no space below
        // it.
        int count = parent.getAdapter().getItemCount();
        if (mOrientation == VERTICAL) {
            final int dividerHeight = mDivider.getIntrinsicHeight();
            // With the leading line on, position 0 reserves space on both sides, above for the top
            // line and below for its normal divider, whatever the skip counts say.
            if (position == 0 && mBuilder.mShowTopDivider) {
                outRect.set(0, dividerHeight, 0, dividerHeight);
            } else if (!needSkip(position, count)) {
                outRect.set(0, 0, 0, dividerHeight);
            }
        } else {
            // Mirrors the vertical case using the drawable's intrinsic width and left/right
            // offsets.
            final int dividerWidth = mDivider.getIntrinsicWidth();
            if (position == 0 && mBuilder.mShowTopDivider) {
                outRect.set(dividerWidth, 0, dividerWidth, 0);
            } else if (!needSkip(position, count)) {
                outRect.set(0, 0, dividerWidth, 0);
            }
        }
    }

    /**
     * Skips the first mStartSkipCount positions and the last mEndSkipCount; for example start 1,
     * end 1 and count 5 skip positions 0 and 4. A start count of -1 skips nothing at the front.
     */
    private boolean needSkip(int position, int count) {
        return position < mBuilder.mStartSkipCount || position >= count - mBuilder.mEndSkipCount;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Decorated bounds come from the layout manager, so without one nothing is drawn.
        if (parent.getLayoutManager() == null) return;
        if (mOrientation == VERTICAL) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Vertical drawing requires a ProChoiceListAdapter; the cast throws ClassCastException for
        // any other non-null adapter type.
        ProChoiceListAdapter adapter = ((ProChoiceListAdapter) parent.getAdapter());
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (adapter == null || layoutManager == null) return;
        // Saved so the clip applied below is undone by the restore at the end.
        canvas.save();
        int bottom;
        final int left;
        int top;
        final int right;
        // When the list clips to its padding, lines are clipped to the padded area and inset by
        // padding plus margins; otherwise they span the full width minus the margins only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && parent.getClipToPadding()) {
            left = parent.getPaddingLeft() + mBuilder.mMarginLeft;
            right = parent.getWidth() - parent.getPaddingRight() - mBuilder.mMarginRight;
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = mBuilder.mMarginLeft;
            right = parent.getWidth() - mBuilder.mMarginRight;
        }

        final int childCount = parent.getChildCount();
        int count = adapter.getItemCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) continue;
            int position = parent.getChildAdapterPosition(child);
            if (needSkip(position, count)) continue;
            // Space for this row was still reserved in getItemOffsets; only the painting is
            // skipped.
            if (isShowRefreshView(adapter, position)) continue;
            layoutManager.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding translationY keeps the line attached to a row while it animates. The line
            // fills the bottom of the decorated bounds, which is the space reserved below the row;
            // with bottom 300 and size 2 it spans 298 to 300.
            bottom = mBounds.bottom + Math.round(child.getTranslationY());
            top = bottom - mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        // The top line is drawn at the top edge of the first attached child when it is position 0,
        // inside its reserved top offset.
        if (childCount > 0 && mBuilder.mShowTopDivider) {
            View view = parent.getChildAt(0);
            if (view.getVisibility() == View.VISIBLE && parent.getChildAdapterPosition(view) == 0) {
                layoutManager.getDecoratedBoundsWithMargins(view, mBounds);
                top = mBounds.top + Math.round(view.getTranslationY());
                bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }
        canvas.restore();
    }

    /**
     * 刷新布局的上一个布局没有分割线
     */
    public boolean isShowRefreshView(ProChoiceListAdapter adapter, int position) {
        // With the refresh view at position 5 this is true only for position 4; when
        // hasRefreshView() is false the position is not compared at all.
        return adapter.hasRefreshView() && adapter.getRefreshViewPosition() - 1 == position;
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Horizontal drawing accepts any adapter type and has no refresh-view exception.
        RecyclerView.Adapter adapter = parent.getAdapter();
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (adapter == null || layoutManager == null) return;
        canvas.save();
        final int top;
        final int bottom;
        int right;
        int left;
        // In this orientation the margins inset the line vertically, while the horizontal clip
        // uses the padding only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && parent.getClipToPadding()) {
            top = parent.getPaddingTop() + mBuilder.mMarginTop;
            bottom = parent.getHeight() - parent.getPaddingBottom() - mBuilder.mMarginBottom;
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = mBuilder.mMarginTop;
            bottom = parent.getHeight() - mBuilder.mMarginBottom;
        }

        final int childCount = parent.getChildCount();
        int count = adapter.getItemCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) continue;
            int position = parent.getChildAdapterPosition(child);
            if (needSkip(position, count)) continue;
            layoutManager.getDecoratedBoundsWithMargins(child, mBounds);
            // The line sits at the right edge of the decorated bounds, inside the space reserved
            // after each item.
            right = mBounds.right + Math.round(ViewCompat.getTranslationX(child));
            left = right - mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }

        // Unlike the vertical case, the first child's visibility is not checked before the leading
        // line is drawn at its left edge.
        if (childCount > 0 && mBuilder.mShowTopDivider
                && parent.getChildAdapterPosition(parent.getChildAt(0)) == 0) {
            View view = parent.getChildAt(0);
            layoutManager.getDecoratedBoundsWithMargins(view, mBounds);
            left = mBounds.left + Math.round(ViewCompat.getTranslationX(view));
            right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }


    /**
     * Placement styles read only by Builder.build, which turns each one into skip-count
     * adjustments and the leading-line flag.
     */
    @IntDef({Style.END, Style.START, Style.BOTH, Style.BETWEEN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
        int END = 0;
        int START = 1;
        int BOTH = 2;
        int BETWEEN = 3;
    }

    /**
     * build() must run to derive mStartSkipCount, mEndSkipCount and mShowTopDivider from the
     * requested counts and the style.
     */
    public static class Builder {
        private int mOrientation;
        private int mStyle;
        /**
         * Thickness in pixels, used only by the default DividerDrawable; a custom drawable
         * supplies its own intrinsic size.
         */
        private int mSize;
        private int mMarginLeft;
        private int mMarginRight;
        private int mMarginTop;
        private int mMarginBottom;
        private int mColor;
        private int mStartSkipCount;
        private int mEndSkipCount;
        /**
         * Counts as passed by the caller, kept apart from the effective counts so that repeated
         * build() calls start from the same values instead of adjusting twice.
         */
        private int mRequestedStartSkip;
        private int mRequestedEndSkip;
        private boolean mShowTopDivider;
        private Context mContext;
        private Drawable mDrawable;

        public Builder(Context context) {
            // The default size of 1 is raw pixels, not dp, because it bypasses getSizeValue; the
            // default colour is an opaque ARGB grey.
            mOrientation = VERTICAL;
            mSize = 1;
            mStyle = Style.END;
            mMarginLeft = 0;
            mMarginRight = 0;
            mMarginTop = 0;
            mMarginBottom = 0;
            mColor = 0xFFD1D1D1;
            mStartSkipCount = 0;
            mEndSkipCount = 0;
            mContext = context;
        }

        public Builder setDrawable(Drawable drawable) {
            mDrawable = drawable;
            return this;
        }

        public Builder setDrawableRes(@DrawableRes int res) {
            // Loaded immediately through the builder's Context, replacing any earlier drawable, so
            // colour and size then have no effect.
            mDrawable = mContext.getResources().getDrawable(res);
            return this;
        }

        public Builder setStyle(@Style int style) {
            this.mStyle = style;
            return this;
        }

        /**
         * Set the drawable orientation
         *
         * @param orientation Orientation. Can be {@link ChoiceRefreshRecordDivider#HORIZONTAL} or {@link
         *                    ChoiceRefreshRecordDivider#VERTICAL}
         */
        public Builder setOrientation(int orientation) {
            this.mOrientation = orientation;
            return this;
        }

        /**
         * Set the dimension with DIP.
         *
         * @param dimension size in DIP
         */
        public Builder setSize(float dimension) {
            // Setters without a unit take dp and convert to pixels immediately, using the current
            // display density.
            return setSize(TypedValue.COMPLEX_UNIT_DIP, dimension);
        }

        /**
         * Set the dimension with {@link TypedValue#TYPE_DIMENSION}.
         */
        public Builder setSize(int type, float dimension) {
            mSize = getSizeValue(type, dimension);
            return this;
        }

        /**
         * Set the dimension with DIP.
         *
         * @param dimen size in DIP
         */
        public Builder setMarginLeft(float dimen) {
            return setMarginLeft(TypedValue.COMPLEX_UNIT_DIP, dimen);
        }

        /**
         * Set the dimension with {@link TypedValue#TYPE_DIMENSION}.
         */
        public Builder setMarginLeft(int type, float dimen) {
            mMarginLeft = getSizeValue(type, dimen);
            return this;
        }

        /**
         * Set the dimension with DIP.
         *
         * @param dimen size in DIP
         */
        public Builder setMarginRight(float dimen) {
            return setMarginRight(TypedValue.COMPLEX_UNIT_DIP, dimen);
        }

        /**
         * Set the dimension with {@link TypedValue#TYPE_DIMENSION}.
         */
        public Builder setMarginRight(int type, float dimen) {
            mMarginRight = getSizeValue(type, dimen);
            return this;
        }

        /**
         * Set the dimension with DIP.
         *
         * @param dimen size in DIP
         */
        public Builder setMarginTop(int dimen) {
            // Unlike the other margin setters this takes an int, so fractional dp values cannot be
            // passed.
            return setMarginTop(TypedValue.COMPLEX_UNIT_DIP, dimen);
        }

        /**
         * Set the dimension with {@link TypedValue#TYPE_DIMENSION}.
         */
        public Builder setMarginTop(int type, int dimen) {
            mMarginTop = getSizeValue(type, dimen);
            return this;
        }

        /**
         * Set the dimension with DIP.
         *
         * @param dimen size in DIP
         */
        public Builder setMarginBottom(float dimen) {
            return setMarginBottom(TypedValue.COMPLEX_UNIT_DIP, dimen);
        }

        /**
         * Set the dimension with {@link TypedValue#TYPE_DIMENSION}.
         */
        public Builder setMarginBottom(int type, float dimen) {
            mMarginBottom = getSizeValue(type, dimen);
            return this;
        }

        public Builder setColor(int color) {
            mColor = color;
            return this;
        }

        public Builder setColorRes(@ColorRes int res) {
            // The resource is resolved to a colour value immediately, so the builder stores a
            // plain colour.
            mColor = mContext.getResources().getColor(res);
            return this;
        }

        public Builder setStartSkipCount(int count) {
            // Stored as requested; build() may shift it by one depending on the style.
            mRequestedStartSkip = count;
            return this;
        }

        public Builder setEndSkipCount(int count) {
            mRequestedEndSkip = count;
            return this;
        }

        private int getSizeValue(int type, float size) {
            // The cast truncates; for example 0.5 dp at density 3 gives 1.5 px, stored as 1.
            return (int) TypedValue.applyDimension(type, size, mContext.getResources().getDisplayMetrics());
        }

        public ChoiceRefreshRecordDivider build() {
            mStartSkipCount = mRequestedStartSkip;
            mEndSkipCount = mRequestedEndSkip;
            // END keeps both counts. BOTH lowers the start count by one, which un-skips one
            // leading item when a start skip was requested. START and BETWEEN raise the end count
            // so the last item gets no trailing line.
            switch (mStyle) {
                case Style.BOTH:
                    mStartSkipCount--;
                    break;
                case Style.START:
                    mEndSkipCount++;
                    break;
                case Style.BETWEEN:
                    mEndSkipCount++;
                    break;
            }
            // Equals (BOTH and a start count below 0) or START. For example, BOTH with a requested
            // start of 0 gives -1 and turns the line on; BOTH with a requested start of 1 gives 0
            // and leaves it off.
            mShowTopDivider = !(mStyle != Style.BOTH || mStartSkipCount >= 0) || mStyle == Style.START;
            return new ChoiceRefreshRecordDivider(this);
        }
    }

    /**
     * Inner class, so the size is read from mBuilder.mSize on each call; the colour is fixed when
     * the drawable is constructed.
     */
    private class DividerDrawable extends ColorDrawable {
        DividerDrawable(int color) {
            super(color);
        }

        @Override
        public int getIntrinsicWidth() {
            return mBuilder.mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mBuilder.mSize;
        }
    }
}

/*
 * Draws divider lines between the items of a RecyclerView, in vertical or horizontal lists, and
 * reserves space for them. A Builder collects size, colour or drawable, margins, skip counts and a
 * style. build() turns the style into final skip counts and a top-divider flag, then hands the
 * builder itself to the decoration, which keeps reading its fields while it runs. getItemOffsets
 * reserves a band of divider thickness after each item that needSkip does not exclude, and before
 * item 0 when the top divider is on. onDraw paints into those same bands, and in vertical lists a
 * divider starts at x = 0 when the next adapter item shows its date.
 */
package com.galnera.pro.module.main.deep.hotspot.list.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.common.HotSpotInterpretation;
import com.galnera.pro.module.main.deep.hotspot.InterpretationListAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 解读看单独的自定义分割线
 * ItemDecoration ：Set the offsets of individual item views
 */
public class InterpretationListRecyclerViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Orientation value for dividers to the right of items; setOrientation() rejects any value
     * other than this or VERTICAL when the decoration is built.
     */
    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    /**
     * Style values passed to setStyle(); build() turns each one into changes to the skip counts
     * and the top-divider flag.
     */
    @SuppressWarnings({"WeakerAccess", "unused", "JavadocReference"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
        /**
         * Add divider at the bottom for vertical divider or at the end for horizontal divider
         */
        int END = 0;

        // Divider before the first item and between items, but none after the last one.
        int START = 1;

        // Divider after every item, plus one before the first item, but only when no start skip
        // was requested.
        int BOTH = 2;

        // Dividers only between items, so the last item gets none.
        int BETWEEN = 3;
    }

    @SuppressWarnings("WeakerAccess")
    public static class Builder {

        /**
         * When set, this replaces the colour drawable, and its own intrinsic size then gives the
         * thickness, so mSize and mColor are not used.
         */
        private Drawable mDrawable;

        /**
         * Set only by build(), never by a setter.
         */
        private boolean mShowTopDivider;

        private int mOrientation = VERTICAL;

        /**
         * Thickness in pixels, already converted from the caller's unit.
         */
        private int mSize = 1;

        /**
         * Margins are stored in pixels; vertical drawing uses only left and right, and horizontal
         * drawing uses only top and bottom.
         */
        private int mMarginLeft = 0;

        private int mMarginRight = 0;

        private int mMarginTop = 0;

        private int mMarginBottom = 0;

        private int mColor = 0xffd1d1d1;

        /**
         * Effective skip counts that needSkip reads; build() derives them from the requested
         * values and the style.
         */
        private int mStartSkipCount = 0;

        private int mEndSkipCount = 0;

        /**
         * Kept apart from the effective counts so that each call to build() starts again from what
         * the caller asked for instead of adjusting twice.
         */
        private int mRequestedStartSkip = 0;

        private int mRequestedEndSkip = 0;

        private int mStyle = Style.END;

        private Context mContext;

        /**
         * The context is used to convert dimension units and to resolve colour and drawable
         * resources.
         */
        public Builder(Context context) {
            mContext = context;
        }

        public InterpretationListRecyclerViewDivider.Builder setOrientation(int orientation) {
            mOrientation = orientation;
            return this;
        }

        /**
         * Size in dp
         *
         * @see #setSize(int, float)
         */
        public InterpretationListRecyclerViewDivider.Builder setSize(float size) {
            return setSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }

        /**
         * Default value is 1.0 pixel
         *
         * @param unit Desired dimension unit.
         * @param size The desired size in the given units.
         */
        public InterpretationListRecyclerViewDivider.Builder setSize(int unit, float size) {
            mSize = getSizeValue(unit, size);
            return this;
        }

        /**
         * Margin in dp
         */
        public InterpretationListRecyclerViewDivider.Builder setMarginLeft(float margin) {
            return setMarginLeft(TypedValue.COMPLEX_UNIT_DIP, margin);
        }

        /**
         * Default value is 0.0 pixel
         *
         * @param unit   Desired dimension unit.
         * @param margin The desired margin in the given units.
         */
        public InterpretationListRecyclerViewDivider.Builder setMarginLeft(int unit, float margin) {
            mMarginLeft = getSizeValue(unit, margin);
            return this;
        }

        /**
         * Margin in dp
         */
        public InterpretationListRecyclerViewDivider.Builder setMarginRight(float margin) {
            return setMarginRight(TypedValue.COMPLEX_UNIT_DIP, margin);
        }

        /**
         * Default value is 0.0 pixel
         */
        public InterpretationListRecyclerViewDivider.Builder setMarginRight(int unit, float margin) {
            mMarginRight = getSizeValue(unit, margin);
            return this;
        }

        /**
         * Margin in dp
         */
        public InterpretationListRecyclerViewDivider.Builder setMarginTop(int margin) {
            return setMarginTop(TypedValue.COMPLEX_UNIT_DIP, margin);
        }

        /**
         * Default value is 0.0 pixel
         */
        public InterpretationListRecyclerViewDivider.Builder setMarginTop(int unit, int margin) {
            // The int arguments widen to float when passed to getSizeValue.
            mMarginTop = getSizeValue(unit, margin);
            return this;
        }

        /**
         * Margin in dp
         */
        public InterpretationListRecyclerViewDivider.Builder setMarginBottom(float margin) {
            return setMarginBottom(TypedValue.COMPLEX_UNIT_DIP, margin);
        }

        /**
         * Default value is 0.0 pixel
         */
        public InterpretationListRecyclerViewDivider.Builder setMarginBottom(int unit, float margin) {
            mMarginBottom = getSizeValue(unit, margin);
            return this;
        }

        /**
         * Default value is 0xffd1d1d1
         */
        @SuppressWarnings("SameParameterValue")
        public InterpretationListRecyclerViewDivider.Builder setColor(int color) {
            mColor = color;
            return this;
        }

        @SuppressWarnings("deprecation")
        public InterpretationListRecyclerViewDivider.Builder setColorRes(int colorRes) {
            mColor = mContext.getResources().getColor(colorRes);
            return this;
        }

        /**
         * Number of leading adapter positions that get no divider.
         */
        public InterpretationListRecyclerViewDivider.Builder setStartSkipCount(int startSkipCount) {
            mRequestedStartSkip = startSkipCount;
            return this;
        }

        /**
         * Number of trailing adapter positions that get no divider, before the style adds its own
         * adjustment.
         */
        public InterpretationListRecyclerViewDivider.Builder setEndSkipCount(int endSkipCount) {
            mRequestedEndSkip = endSkipCount;
            return this;
        }

        /**
         * The cast truncates, e.g. 0.5 dp at density 3.0 gives 1.5 and becomes 1 px, and 0.3 dp at
         * density 1.0 becomes 0 px, which means no divider.
         */
        private int getSizeValue(int unit, float size) {
            return (int) TypedValue.applyDimension(unit, size, mContext.getResources().getDisplayMetrics());
        }

        public Builder setDrawable(Drawable drawable) {
            mDrawable = drawable;
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setDrawableRes(int drawableRes) {
            mDrawable = mContext.getResources().getDrawable(drawableRes);
            return this;
        }

        public InterpretationListRecyclerViewDivider.Builder setStyle(int style) {
            mStyle = style;
            return this;
        }

        /**
         * This sets the skip counts on the builder itself from the requested ones, and the
         * decoration keeps this builder.
         */
        public InterpretationListRecyclerViewDivider build() {
            // Reset from the requested counts so that the style adjustment below is applied only
            // once per build.
            mStartSkipCount = mRequestedStartSkip;
            mEndSkipCount = mRequestedEndSkip;
            switch (mStyle) {

                case Style.BETWEEN:
                    // With 5 items and no requested skips, the end skip becomes 1, so needSkip
                    // drops position 4 and the last item gets no divider.
                    mEndSkipCount++;
                    break;
                case Style.START:
                    mEndSkipCount++;
                    break;
                case Style.BOTH:
                    // With a requested start skip of 0 this becomes -1, so no position is skipped
                    // and the flag below turns the top divider on.
                    mStartSkipCount--;
                    break;
                case Style.END:
                default:
                    break;
            }
            // START always shows the top divider; BOTH shows it only when the start skip ended
            // below 0.
            mShowTopDivider = (mStyle == Style.BOTH && mStartSkipCount < 0) || (mStyle == Style.START);
            // The builder is shared, not copied, so the decoration reads its margins and size at
            // draw time.
            return new InterpretationListRecyclerViewDivider(this);
        }
    }

    /**
     * Non-static so that it reads mBuilder.mSize at call time. Both intrinsic sizes return that
     * value, so the same drawable works as a horizontal or a vertical line.
     */
    @SuppressWarnings("deprecation")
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

    /**
     * Scratch rect, reused for each child's decorated bounds in both draw loops.
     */
    private final Rect mBounds = new Rect();

    private Drawable mDivider;

    private int mOrientation;

    private Builder mBuilder;

    /**
     * mBuilder must be assigned first because both calls below read from it.
     */
    private InterpretationListRecyclerViewDivider(InterpretationListRecyclerViewDivider.Builder builder) {
        mBuilder = builder;
        setOrientation();
        setDividerDrawable();
    }

    private void setDividerDrawable() {
        mDivider = mBuilder.mDrawable != null ? mBuilder.mDrawable : new DividerDrawable(mBuilder.mColor);
    }

    public void setOrientation() {
        final int orientation = mBuilder.mOrientation;
        // Thrown during build(), before any drawing happens.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Hidden or gone views return with outRect left as passed in.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        final int itemPosition = parent.getChildAdapterPosition(view);
        final int itemCount = parent.getAdapter().getItemCount();

        if (mOrientation == VERTICAL) {
            final int dividerFullHeight = mDivider.getIntrinsicHeight();
            // Position 0 with a top divider gets a band on both sides, and needSkip is not
            // consulted for it.
            if (itemPosition == 0 && mBuilder.mShowTopDivider) {
                outRect.set(0, dividerFullHeight, 0, dividerFullHeight);
            } else if (!needSkip(itemPosition, itemCount)) {
                // Only a bottom band, which drawVertical later fills.
                outRect.set(0, 0, 0, dividerFullHeight);
            }
        } else {
            final int dividerFullWidth = mDivider.getIntrinsicWidth();
            if (itemPosition == 0 && mBuilder.mShowTopDivider) {
                outRect.set(dividerFullWidth, 0, dividerFullWidth, 0);
            } else if (!needSkip(itemPosition, itemCount)) {
                // Only a right band, which drawHorizontal later fills.
                outRect.set(0, 0, dividerFullWidth, 0);
            }
        }
    }

    /**
     * With start skip 1, end skip 1 and 5 items, positions 0 and 4 are skipped and positions 1 to
     * 3 keep their dividers.
     */
    private boolean needSkip(int itemPosition, int itemCount) {
        return itemPosition < mBuilder.mStartSkipCount || itemPosition >= (itemCount - mBuilder.mEndSkipCount);
    }

    private boolean needIgnoreMarginLeftProp(RecyclerView parent, int itemPosition) {

        try {

            // Only this adapter type can widen a divider; any other adapter keeps the margin.
            if (parent != null && parent.getAdapter() instanceof InterpretationListAdapter) {
                InterpretationListAdapter adapter = (InterpretationListAdapter) parent.getAdapter();

                // Looks at the item after this one; the last item has no next item and keeps its
                // margin.
                if (itemPosition + 1 < adapter.getData().size()) {
                    /**下一条数据**/
                    HotSpotInterpretation cell = adapter.getData().get(itemPosition + 1);
                    if (cell != null) {
                        return cell.isShowDate();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading the data falls back to keeping the left margin.
            return false;
        }

        return false;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // No layout manager means nothing has been laid out, so nothing is drawn.
        if(parent.getLayoutManager()==null){
            return;
        }
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final RecyclerView.Adapter adapter = parent.getAdapter();
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (adapter == null || layoutManager == null) {
            return;
        }

        // Paired with restore() at the end so that the clip does not leak into later drawing on
        // this canvas.
        canvas.save();
        final int left;
        final int right;


        // getClipToPadding needs API 21. The clip's left edge stays at 0 so full-width dividers
        // (itemLeft = 0) are not cut by the left padding. The right edge includes the right margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && parent.getClipToPadding()) {
            // The left margin is still measured inside the padding; the clip only limits the top,
            // bottom and right edges to the padded area.
            left = parent.getPaddingLeft() + mBuilder.mMarginLeft;
            //解读看设置了right间距
            right = parent.getWidth() - parent.getPaddingRight() - mBuilder.mMarginRight;
            canvas.clipRect(0, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            // Without padding clipping, margins are measured from the view edges.
            left = mBuilder.mMarginLeft;
            //解读看设置了right间距
            right = parent.getWidth() - mBuilder.mMarginRight;

        }

        final int childCount = parent.getChildCount();
        final int itemCount = adapter.getItemCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            final int itemPosition = parent.getChildAdapterPosition(child);
            // Uses the same rule as getItemOffsets, so a divider is drawn only where a band was
            // reserved.
            if (needSkip(itemPosition, itemCount)) {
                continue;
            }
            int itemLeft = left;

            /**过滤hide_date显示的才处理**/
            if (needIgnoreMarginLeftProp(parent, itemPosition)){
                // When the next item shows its date, this divider runs from the left edge at full
                // width.
                itemLeft= 0;
            }


            layoutManager.getDecoratedBoundsWithMargins(child, mBounds);
            // Translation is added so the divider follows item animations. E.g. decorated bottom
            // 300, translationY 0 and size 3 give a divider from 297 to 300, which is the reserved
            // band.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - mDivider.getIntrinsicHeight();
            mDivider.setBounds(itemLeft, top, right, bottom);
            mDivider.draw(canvas);
        }

        // Drawn in the top band of the first attached child when it is position 0, downwards from
        // its decorated top by the divider height.
        if (childCount > 0 && mBuilder.mShowTopDivider) {
            View childAt = parent.getChildAt(0);

            if (childAt.getVisibility() == View.VISIBLE && parent.getChildAdapterPosition(childAt) == 0) {
                layoutManager.getDecoratedBoundsWithMargins(childAt, mBounds);
                final int firstTop = mBounds.top + Math.round(childAt.getTranslationY());
                final int firstBottom = firstTop + mDivider.getIntrinsicHeight();
                // The top divider always keeps the margin-based left edge, with no date check.
                mDivider.setBounds(left, firstTop, right, firstBottom);
                mDivider.draw(canvas);
            }
        }

        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final RecyclerView.Adapter adapter = parent.getAdapter();
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (adapter == null || layoutManager == null) {
            return;
        }

        canvas.save();
        final int top;
        final int bottom;


        // Unlike the vertical case, this clip includes the top and bottom margins as well as the
        // padding.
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
        final int itemCount = adapter.getItemCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            final int itemPosition = parent.getChildAdapterPosition(child);
            if (needSkip(itemPosition, itemCount)) {
                continue;
            }
            layoutManager.getDecoratedBoundsWithMargins(child, mBounds);
            // Mirrors the vertical case.
            final int right = mBounds.right + Math.round(ViewCompat.getTranslationX(child));
            final int left = right - mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }

        if (childCount > 0 && mBuilder.mShowTopDivider
                && parent.getChildAdapterPosition(parent.getChildAt(0)) == 0) {
            View childAt = parent.getChildAt(0);
            layoutManager.getDecoratedBoundsWithMargins(childAt, mBounds);
            // Starts at the decorated left edge of position 0, inside the left band reserved for
            // it.
            final int firstLeft = mBounds.left + Math.round(ViewCompat.getTranslationX(childAt));
            final int firstRight = firstLeft + mDivider.getIntrinsicWidth();
            mDivider.setBounds(firstLeft, top, firstRight, bottom);
            mDivider.draw(canvas);
        }

        canvas.restore();
    }
}

/*
 * Reads each row's Announcement from the adapter's getData() list and compares its getYear()
 * string with the row above, using TextUtils.equals, so two null years count as the same. The band
 * is filled with one ColorDrawable and labelled with one Paint, whose colors come from resources
 * resolved in the constructor. The label starts 24 dp from the item's left bound. Rows beyond the
 * data list, and rows that are not visible, get neither reserved space nor a band.
 */
package com.galnera.widget.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.module.choicev2.bean.Announcement;
import com.galnera.pro.module.main.optional.ProAnnouncementAdapter;
import com.galnera.utils.ColorUtils;

/**
 * Puts a year band above the first item and above each item whose year differs from the previous
 * one. getItemOffsets reserves the band and onDraw paints into it, so both must use the same
 * condition and the same height ConvertUtils.dp2px(30f). Requires a ProAnnouncementAdapter.
 */
public class YearHeaderDecoration extends RecyclerView.ItemDecoration {

    public final static int HORIZONTAL = 0;
    public final static int VERTICAL = 1;

    /**
     * One rectangle reused for every child in every draw pass.
     */
    private final Rect bounds = new Rect();

    private Drawable background;
    private Paint textPaint;
    private Paint.FontMetrics fontMetrics;

    public YearHeaderDecoration(Context context) {
        background = new ColorDrawable(ColorUtils.getColor(context, R.color.pro_standard_black_121212_dark));

        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        // The text size is in pixels and is not scaled by screen density.
        textPaint.setTextSize(36);
        textPaint.setColor(ColorUtils.getColor(context, R.color.pro_standard_white_ffffff_dark));

        fontMetrics = new Paint.FontMetrics();
        // Read once after the text size is set, because drawYearLabel centres the text with these
        // values.
        textPaint.getFontMetrics(fontMetrics);
    }

    private void drawYearLabel(Canvas c, String yearString, int top) {
        // A null or empty year still gets the band from onDraw, just without a label.
        if (ObjectUtils.isNotEmpty(yearString)) {
            // If ConvertUtils.dp2px(30f) were 60, step is 30; a font top of -34 and bottom of 9 give a baseline
            // of 30 + 34 - 21.5 = 42.5, putting the middle of the text box on the middle of the
            // band.
            float step = ConvertUtils.dp2px(30f) / 2.0f;
            // 文字在 30dp 高的区域内垂直居中
            float baseLine = step - fontMetrics.top - (fontMetrics.bottom - fontMetrics.top) / 2.0f;
            c.drawText(yearString, ConvertUtils.dp2px(24f), top + baseLine, textPaint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() == null || parent.getAdapter() == null) {
            return;
        }

        // Any other adapter type makes this cast throw ClassCastException.
        ProAnnouncementAdapter adapter = (ProAnnouncementAdapter) parent.getAdapter();

        final int childPosition = parent.getChildAdapterPosition(view);

        final int adapterItemCount = adapter.getItemCount();

        // Only positions backed by an entry in getData() are considered, so extra adapter rows never
        // index it; NO_POSITION (-1) also fails the check below.
        final int dataCount = Math.min(adapterItemCount, adapter.getData().size());
        // Example: rows with years X, X, Y and three data entries reserve a band for rows 0 and 2
        // only.
        if (childPosition >= 0 && childPosition < dataCount) {
            // A hidden row keeps zero offsets, and onDraw skips it as well, so no band appears for
            // it.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }

            if (childPosition == 0) {
                // 注意：是outRect.top, 而不是从下面的bounds.top
                outRect.set(0, ConvertUtils.dp2px(30f), 0, 0);
                return;
            }

            // childPosition is at least 1 here, so childPosition - 1 is a valid index.
            Announcement previousEntity = adapter.getData().get(childPosition - 1);
            Announcement entity = adapter.getData().get(childPosition);

            // 和上一个条目比较，不相等，则是需要画头
            if (!TextUtils.equals(previousEntity.getYear(), entity.getYear())) {
                // 注意：是outRect.top, 而不是从下面的bounds.top
                outRect.set(0, ConvertUtils.dp2px(30f), 0, 0);
            }
        }
    }


    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() == null || parent.getAdapter() == null) {
            return;
        }

        ProAnnouncementAdapter adapter = (ProAnnouncementAdapter) parent.getAdapter();

        final int childCount = parent.getChildCount();
        final int adapterItemCount = adapter.getItemCount();

        // The same bound as getItemOffsets, so drawing and offsets agree on which rows qualify.
        final int dataCount = Math.min(adapterItemCount, adapter.getData().size());
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child == null) {
                continue;
            }
            final int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition >= 0 && childPosition < dataCount) {
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }

                // Decorated bounds include the space reserved in getItemOffsets, so bounds.top is
                // the top of the band, above the row's own view.
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);

                if (childPosition == 0) {
                    int top = bounds.top;
                    // The band covers exactly the 30 dp reserved as outRect.top, so it never
                    // overlaps the row itself.
                    int bottom = top + ConvertUtils.dp2px(30f);

                    // The band spans the full decorated width of the row.
                    background.setBounds(bounds.left, top, bounds.right, bottom);
                    background.draw(c);

                    Announcement entity = adapter.getData().get(childPosition);
                    // Row 0 always gets a label, with no comparison needed.
                    drawYearLabel(c, entity.getYear(), top);
                } else {
                    Announcement previousEntity = adapter.getData().get(childPosition - 1);
                    Announcement entity = adapter.getData().get(childPosition);

                    // 和上一个条目比较，不相等，则是需要画头
                    if (!TextUtils.equals(previousEntity.getYear(), entity.getYear())) {
                        int top = bounds.top;
                        int bottom = top + ConvertUtils.dp2px(30f);

                        background.setBounds(bounds.left, top, bounds.right, bottom);
                        background.draw(c);

                        // Labels the band with the new row's year, not the previous one.
                        drawYearLabel(c, entity.getYear(), top);
                    }
                }
            }
        }
    }
}

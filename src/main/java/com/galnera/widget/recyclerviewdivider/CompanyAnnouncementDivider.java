/*
 * Groups announcement rows by year. A 30 dp band is reserved above the first row and above every
 * row whose year differs from the previous row's year. onDraw fills each band with a dark colour
 * and writes that row's year inside it. Both methods apply the same position, visibility and year
 * checks, so bands are painted where space was reserved.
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

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.module.choicev2.bean.Announcement;
import com.galnera.pro.module.main.optional.ProAnnouncementAdapter;
import com.galnera.utils.ViewUtils;

public class CompanyAnnouncementDivider extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Rect mBounds = new Rect();
    private Drawable mDivider;
    private Paint mPaint;
    private Paint.FontMetrics mFontMetrics;

    public CompanyAnnouncementDivider(Context context) {
        // Colour used to fill each band, resolved once from the context.
        mDivider = new ColorDrawable(ViewUtils.getColor(context, R.color.pro_standard_black_121212_dark));
        // 绘制文本的画笔
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        // Text size is 36 raw pixels, not dp, so its physical size varies with screen density.
        mPaint.setTextSize(36f);
        mPaint.setColor(ViewUtils.getColor(context, R.color.pro_standard_white_ffffff_dark));
        mFontMetrics = new Paint.FontMetrics();
        // Metrics are read once for this text size and reused by drawText for vertical centring.
        mPaint.getFontMetrics(mFontMetrics);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || parent.getAdapter() == null) {
            return;
        }
        // The cast means the list must use a ProAnnouncementAdapter.
        ProAnnouncementAdapter adapter = ((ProAnnouncementAdapter) parent.getAdapter());
        int position = parent.getChildAdapterPosition(view);
        int itemCount = adapter.getItemCount();
        // Capped at the data size, so adapter rows beyond the data list get no band and
        // get(position) never reads past the list's end.
        itemCount = Math.min(itemCount, adapter.getData().size());
        if (position < 0 || position >= itemCount) {
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (position == 0) {
            // 第一项绘制类目
            outRect.set(0, ConvertUtils.dp2px(30), 0, 0);
        } else {
            Announcement prevAnnouncement = adapter.getData().get(position - 1);
            Announcement announcement = adapter.getData().get(position);
            // TextUtils.equals treats two null years as equal. For example, years A, A, B give
            // bands above positions 0 and 2 only.
            if (!TextUtils.equals(prevAnnouncement.getYear(), announcement.getYear())) {
                outRect.set(0, ConvertUtils.dp2px(30), 0, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || parent.getAdapter() == null) {
            return;
        }
        ProAnnouncementAdapter adapter = ((ProAnnouncementAdapter) parent.getAdapter());
        final int childCount = parent.getChildCount();
        int itemCount = adapter.getItemCount();
        itemCount = Math.min(itemCount, adapter.getData().size());
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (child == null) {
                continue;
            }
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= itemCount) {
                continue;
            }
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            // The decorated bounds include the 30 dp offset, so mBounds.top is the band's upper
            // edge.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            if (position == 0) {
                // Here bottom holds the band's upper edge and top holds its lower edge, and
                // setBounds receives them in that order.
                int bottom = mBounds.top;
                int top = bottom + ConvertUtils.dp2px(30);
                int left = mBounds.left;
                int right = mBounds.right;
                mDivider.setBounds(left, bottom, right, top);
                mDivider.draw(canvas);
                drawText(canvas, adapter.getData().get(position).getYear(), bottom);
            } else {
                Announcement prevAnnouncement = adapter.getData().get(position - 1);
                Announcement announcement = adapter.getData().get(position);
                if (!TextUtils.equals(prevAnnouncement.getYear(), announcement.getYear())) {

                    int bottom = mBounds.top;
                    int top = bottom + ConvertUtils.dp2px(30);
                    int left = mBounds.left;
                    int right = mBounds.right;

                    mDivider.setBounds(left, bottom, right, top);
                    mDivider.draw(canvas);
                    drawText(canvas, adapter.getData().get(position).getYear(), bottom);
                }
            }
        }
    }

    private void drawText(Canvas canvas, String year, int bottom) {
        // A null or empty year still gets a painted band, only without text.
        if (ObjectUtils.isNotEmpty(year)) {
            // Centres the text in the band: half the band minus half the text height places the
            // text's top, and subtracting the negative fontMetrics.top moves down to the baseline.
            // Example: band 90 px, top -40, bottom 10 gives 45 + 40 - 25 = 60 px below the band's
            // upper edge.
            float baseY = ConvertUtils.dp2px(30) / 2f - mFontMetrics.top -
                    (mFontMetrics.bottom - mFontMetrics.top) / 2f;
            // The text starts 24 dp from the canvas's left edge, not from the row's left bound.
            canvas.drawText(year, ConvertUtils.dp2px(24), baseY + bottom, mPaint);
        }
    }

}

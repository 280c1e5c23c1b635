/*
 * Draws one vertical line with rounded caps as a scroll-position indicator, horizontally centred
 * in the view's content area. The caller supplies the position through setPercent in [0, 1], which
 * invalidates the view. onDraw then maps that fraction onto the height of the bound RecyclerView,
 * less the bottom padding and the indicator's own length. bindRecyclerView must be called before
 * the first draw, because getStartPointY throws while no RecyclerView is bound. The colour comes
 * from a colour resource and is read again on each dark-mode change.
 */
package com.galnera.widget.scrollbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;

import darkmode.DarkModeAware;

public class DynamicScrollbar extends View implements DarkModeAware {

    /**
     * Both dp sizes are turned into pixels through dpToPx, so the drawn sizes follow the screen
     * density.
     */
    private static final float STROKE_WIDTH_DP = 3F;
    private static final int INDICATOR_HEIGHT_DP = 30;
    /**
     * Pixel x of the line, set in onSizeChanged; it stays 0 until the first size pass.
     */
    private int lineX;
    private int indicatorHeight;
    private float percent;
    private Paint paint;
    private RecyclerView recyclerView;

    public DynamicScrollbar(Context context) {
        this(context, null);
    }

    public DynamicScrollbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicScrollbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @MainThread
    private void updateColor(boolean dn) {
        paint.setColor(ColorUtils.getColor(getContext(), R.color.dn_assist_text_28));
    }

    private int dpToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 2.625 gives
        // 7.875 + 0.5 = 8.375, which becomes 8.
        return (int) (dpValue * scale + 0.5f);
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dpToPx(STROKE_WIDTH_DP));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        updateColor(UserCache.isDarkMode);
        // Set once here in pixels; setScrollbarIndicatorHeight can replace it later with a raw
        // pixel value.
        indicatorHeight = dpToPx(INDICATOR_HEIGHT_DP);
    }

    private int getScrollbarIndicatorHeight() {
        return indicatorHeight;
    }

    private int getStartPointY() {
        if (recyclerView == null) {
            throw new IllegalStateException("Must be attach RecyclerView");
        }
        // The travel range is the RecyclerView's height, not this view's height, so the two views
        // are assumed to line up vertically.
        int height = recyclerView.getHeight() - getPaddingBottom();
        // The top of the indicator moves over height minus indicator length, so at percent 1 the
        // indicator ends at the bottom of the range. With height 1000, top and bottom padding 0,
        // indicator 90 and percent 0.5, the top is (1000 - 90) * 0.5 = 455.
        return getPaddingTop() + (int) ((height - getScrollbarIndicatorHeight()) * getPercent());
    }

    @MainThread
    public void bindRecyclerView(@NonNull RecyclerView recyclerView) {
        // Only a LinearLayoutManager or a subclass of it is accepted; any other manager, or none,
        // throws before the field is set.
        if (recyclerView.getLayoutManager() == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException("Expect RecyclerView set LinearLayoutManager.");
        }
        this.recyclerView = recyclerView;
    }

    @Override
    public void darkModeChange(boolean dn) {
        updateColor(dn);
        invalidate();
    }

    public float getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Round caps reach half a stroke width past each end. With a 3dp stroke that is 1.5dp, so
        // moving the start down by 1.5dp keeps the top cap inside the indicator slot.
        int startY = getStartPointY() + dpToPx(1.5f);
        // The end is pulled in by 1.5 stroke widths so the bottom cap also stays in the slot. At
        // density 2 the stroke is 6px and the indicator is 60px, so the line runs from start+3 to
        // start+3+60-9, and its cap ends at start+57.
        int endY = (int) (startY + getScrollbarIndicatorHeight() - (dpToPx(STROKE_WIDTH_DP) * 1.5f));
        canvas.drawLine(lineX, startY, lineX, endY, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // horizontal center of the content area
        int lineWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // The shift by one halves the content width. With width 100 and left and right padding of
        // 10 each, the x position is 10 + 40 = 50.
        lineX = getPaddingLeft() + (lineWidth >> 1);
    }

    @MainThread
    public void setPercent(float percent) {
        // Values outside the closed range throw, and the stored percent stays as it was.
        if (percent < 0 || percent > 1) {
            throw new IllegalStateException("Percent value must be [0, 1.0]");
        }
        this.percent = percent;
        invalidate();
    }

    /**
     * This setter does not invalidate, so the new length shows only on the next draw.
     */
    public void setScrollbarIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }
}

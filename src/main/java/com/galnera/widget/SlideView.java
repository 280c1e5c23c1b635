/*
 * Draws the 26 letters in equal rows over the view's height and maps a touch's y to a row. A
 * letter is reported only when the touched row changes. Both listener types land in one field, so
 * only the last one set is called.
 */
package com.galnera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.galnera.utils.UserCache;

/**
 * Vertical A-Z index bar: touching or sliding over a letter reports it to the listener.
 */
public class SlideView extends View {

    public interface OnTouchListener {
        void onTouch(String key);
    }

    public interface OnLetterTouchListener {
        void scrollToCountry(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchListener listener;
    private boolean followDarkMode;
    private int lastIndex = -1;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchListener(OnTouchListener listener) {
        this.listener = listener;
    }

    public void setOnTouchListener(final OnLetterTouchListener listener) {
        // Wraps the letter listener as an OnTouchListener through a method reference.
        this.listener = listener == null ? null : listener::scrollToCountry;
    }

    /** With dark mode followed, the letters are drawn light on dark while dark mode is on. */
    public void setFollowDarkMode(boolean followDarkMode) {
        this.followDarkMode = followDarkMode;
        invalidate();
    }

    private float rowHeight() {
        return paint.getTextSize() * 1.6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is 26 rows of 1.6 × text size plus padding. With 11sp text at 22 px, a
        // row is 35.2 px and 26 rows are 915 px. An exact height from the parent wins instead.
        int height = (int) (rowHeight() * LETTERS.length) + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(followDarkMode && UserCache.isDarkMode ? Color.LTGRAY : Color.DKGRAY);
        float row = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Subtracting half of ascent plus descent from the row's middle centres each glyph
            // vertically.
            canvas.drawText(LETTERS[i], getWidth() / 2f, getPaddingTop() + row * (i + 0.5f) - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Resetting lets the same letter be reported again on the next touch.
            lastIndex = -1;
            return true;
        }
        float row = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        // With 520 px and no padding, a row is 20 px, so y = 45 gives index 2, which is C. The
        // cast truncates toward zero, so a touch less than a row above the top still counts as A.
        int index = (int) ((event.getY() - getPaddingTop()) / row);
        if (index >= 0 && index < LETTERS.length && index != lastIndex) {
            lastIndex = index;
            if (listener != null) {
                listener.onTouch(LETTERS[index]);
            }
        }
        return true;
    }
}

/*
 * Shortens the displayed text just before drawing: when the layout reaches the maximum line count
 * and the last allowed line ends before the text does, the view's text is replaced by the visible
 * part ending in "...".
 */
package com.galnera.module.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class EllipsizeTextView extends QMUISpanTouchFixTextView {

    private static final String ELLIPSIS = "...";

    private static final int MIN_ELLIPSIS_LINE_END = 3;

    private SpannableStringBuilder mEllipsizedText;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null && layout.getLineCount() >= getMaxLines()) {
            CharSequence originalText = getText();
            // Offset just past the last character drawn on the last allowed line.
            int hasRenderedTextCount = layout.getLineVisibleEnd(getMaxLines() - 1);
            // Needs at least 3 rendered characters and some text cut off. For example, 120
            // characters ending at offset 80 become the first 77 plus "...", 80 in all.
            if (hasRenderedTextCount >= MIN_ELLIPSIS_LINE_END && hasRenderedTextCount < originalText.length()) {
                // One builder is kept and cleared for reuse instead of allocating a new one on
                // every draw.
                if (mEllipsizedText == null) {
                    mEllipsizedText = new SpannableStringBuilder();
                } else {
                    mEllipsizedText.clear();
                }
                CharSequence availableText = originalText.subSequence(0, hasRenderedTextCount - ELLIPSIS.length());
                mEllipsizedText.append(availableText);
                mEllipsizedText.append(ELLIPSIS);
                // This replaces the view's own text, so the view no longer holds the full
                // original, and the original must be set again to show more of it.
                setText(mEllipsizedText);
            }
        }
        super.onDraw(canvas);
    }
}

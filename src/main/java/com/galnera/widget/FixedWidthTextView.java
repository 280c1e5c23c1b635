/*
 * A single-line text view that sets its width to the larger of its measured width and its text
 * width, plus 2 dp. Text of unchanged length can then change without the view resizing. setText
 * resets the width to WRAP_CONTENT only when the length changes, then posts updateWidth, which
 * reads the width after the next layout and fixes it.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.SizeUtils;

public class FixedWidthTextView extends AppCompatTextView {

    public FixedWidthTextView(@NonNull Context context) {
        this(context, null);
    }

    public FixedWidthTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedWidthTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(1);
        setSingleLine(true);
    }

    public void updateWidth() {
        // Posting defers the check until after layout, so getMeasuredWidth reflects the new text.
        post(new Runnable() {
            @Override
            public void run() {
                if (getText() == null) {
                    return;
                }
                int measuredWidth = getMeasuredWidth();
                float contentWidth = getPaint().measureText(getText().toString());
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // Skips when the width already equals the measurement or the view has not been
                // measured yet.
                if (layoutParams != null && layoutParams.width != measuredWidth && measuredWidth > 0) {
                    // For example, measured 100 px, text 96.4 px and 2 dp at density 3 give 100 +
                    // 6 = 106 px.
                    layoutParams.width = Math.round(Math.max(contentWidth, measuredWidth)) + SizeUtils.dp2px(2);
                    requestLayout();
                }
            }
        });
    }

    public void resetWidth() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        // Only the params change here; the new width applies at the next layout pass.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        CharSequence prevText = getText();
        int prevLength = prevText == null ? 0 : prevText.length();
        int nextLength = text == null ? 0 : text.length();

        ViewGroup.LayoutParams params = getLayoutParams();
        // "12" to "34" keeps the fixed width, while "12" to "123" resets it and refits.
        if (prevLength != nextLength && params != null) {
            //重置宽度
            resetWidth();
        }
        super.setText(text, type);
        updateWidth();
    }


}

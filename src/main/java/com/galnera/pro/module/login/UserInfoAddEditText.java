/*
 * Resizes its text in whole steps between 8 and 24 so that the width measured at the chosen size
 * stays within 280, or settles at 8 if even that is too wide. A private Paint copied from the
 * view's own paint is used for measuring, so trial sizes never touch the drawn text until
 * setTextSize applies the result. Text changes and setText go through updateTextSize, and width
 * changes call adjustTextSize directly.
 */
package com.galnera.pro.module.login;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.galnera.widget.base.BaseEditText;

public class UserInfoAddEditText extends BaseEditText {
    private static final float MIN_TEXT_SIZE = 8.0F;
    private static final float MAX_TEXT_SIZE = 24.0F;
    public static final String TAG = "UserInfoAddEditText";
    private float minTextSize = MIN_TEXT_SIZE;
    private float maxTextSize = MAX_TEXT_SIZE;
    private Paint paint;

    public UserInfoAddEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ensurePaint();
    }

    private void adjustTextSize(String text, int availableWidth) {
        if (availableWidth > 0) {
            float trySize = maxTextSize;
            paint.setTextSize(trySize);
            final int maxWidth = 280;
            // Example: if the text measures 300 at 24, 290 at 23 and 279 at 22, this loop stops at
            // 22; the next loop then tries 23, sees 290 exceed 280, restores 22 and breaks, so 22
            // is applied.
            while ((trySize > minTextSize) && (paint.measureText(text) > maxWidth)) {
                // 如果超出最大宽度，缩小文字字号
                trySize -= 1;
                if (trySize <= minTextSize) {
                    trySize = minTextSize;
                    break;
                }
                paint.setTextSize(trySize);
            }
            // After shrinking, the size grows one step at a time while the next size still keeps
            // the text within 280, capped at maxTextSize.
            while ((trySize < maxTextSize) && (paint.measureText(text) < maxWidth)) {
                // 如果没超过最大宽度，尝试增大文字字号
                paint.setTextSize(trySize + 1);
                if (paint.measureText(text) > maxWidth) {
                    paint.setTextSize(trySize);
                    break;
                }
                trySize += 1;
                if (trySize >= maxTextSize) {
                    trySize = maxTextSize;
                    break;
                }
                paint.setTextSize(trySize);
            }
            setTextSize(trySize);
        } else {
            paint.setTextSize(maxTextSize);
            setTextSize(maxTextSize);
        }
    }

    private void ensurePaint() {
        if (paint == null) {
            paint = new Paint();
            // Paint.set copies all of the view paint's attributes, such as typeface, so
            // measurements follow how the view draws.
            paint.set(this.getPaint());
        }
    }

    private void updateTextSize(CharSequence text) {
        String textStr = text.toString();
        // 先重置为最大字号
        float trySize = maxTextSize;
        // This null check covers calls that reach here before the constructor's ensurePaint has
        // run.
        if (paint == null) {
            paint = new Paint();
            paint.set(this.getPaint());
        }
        paint.setTextSize(trySize);

        // The width measured at maximum size is passed as availableWidth, which adjustTextSize
        // only tests for being positive; empty text measures 0 and so gets maxTextSize directly.
        int availableWidth = (int) paint.measureText(textStr);
        adjustTextSize(textStr, availableWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            // 宽度改变，调整字号
            if (getText() != null) {
                adjustTextSize(getText().toString(), w);
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateTextSize(text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null text is measured as an empty string, and sizing happens before super.setText stores
        // the text.
        updateTextSize(text == null ? "" : text);
        super.setText(text, type);
    }
}

/*
 * A ClickableSpan that hands clicks to a given View.OnClickListener and paints its text in the
 * link colour with no underline; the private constructor leaves newInstance as the way to create
 * one.
 */
package com.galnera.pro.base;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ProNoUnderLineClickSpan extends ClickableSpan {

    private View.OnClickListener mOnClickListener;

    private ProNoUnderLineClickSpan(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public static ProNoUnderLineClickSpan newInstance(View.OnClickListener onClickListener) {
        return new ProNoUnderLineClickSpan(onClickListener);
    }

    @Override
    public void onClick(View view) {
        // A null listener makes a click do nothing.
        if (mOnClickListener == null) {
            return;
        }
        mOnClickListener.onClick(view);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(paint.linkColor);
        paint.setUnderlineText(false);
    }
}

/*
 * Wraps a View.OnClickListener in a ClickableSpan that passes taps on to it and draws the span in
 * the paint's link color with no underline; instances come only from the create factory.
 */
package com.galnera.pro.base;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class ProClickableSpan extends ClickableSpan {

    private View.OnClickListener listener;

    private ProClickableSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    public static ProClickableSpan create(View.OnClickListener listener) {
        return new ProClickableSpan(listener);
    }

    @Override
    public void onClick(@NonNull View widget) {
        // With a null listener, a tap does nothing.
        if (listener == null) {
            return;
        }

        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}

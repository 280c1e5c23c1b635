/*
 * Image span with margins that subclasses make tappable by implementing onClick;
 * OnQMUIMarginImageSpanTouchListener finds these spans under a tap and calls it.
 */
package com.galnera.pro.widget.imagespan;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qmuiteam.qmui.span.QMUIMarginImageSpan;

public abstract class ClickableQMUIMarginImageSpan extends QMUIMarginImageSpan {

    public ClickableQMUIMarginImageSpan(@NonNull Drawable b, int marginLeft, int marginTop, int marginRight) {
        super(b, marginLeft, marginTop, marginRight);
    }

    public ClickableQMUIMarginImageSpan(@NonNull Drawable b, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        super(b, marginLeft, marginTop, marginRight, marginBottom);
    }

    /**
     * Runs on finger release over this span, given the TextView that holds it.
     */
    public abstract void onClick(@NonNull TextView widget);
}

/*
 * A text view that always reports itself as focused, so TextView behaviour that needs focus, such
 * as marquee scrolling, acts as if it had focus. Both focus callbacks only log and do not call the
 * superclass, so its own focus-change handling is skipped.
 */
package com.galnera.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.galnera.utils.LogUtil;
import com.galnera.widget.base.DnTextView;

public class MarqueeTextView extends DnTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        LogUtil.i("MarqueeTextView", "onFocusChanged-->>focused-->>" + focused);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        LogUtil.i("MarqueeTextView", "onWindowFocusChanged-->>hasWindowFocus-->>" + hasWindowFocus);
    }

    @Override
    public boolean isFocused() {
        // Returns true regardless of actual focus.
        return true;
    }
}

/*
 * Forwards every window visibility change to a single optional listener, after FrameLayout has
 * handled it.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame layout that tells a listener when its window becomes visible or hidden.
 */
public class WindowVisibilityChangedViewGroup extends FrameLayout {

    public interface OnWindowVisibilityChangedListener {
        void onWindowVisibilityChanged(int visibility);
    }

    /**
     * Only one listener is held; each setter call replaces it, and null stops forwarding.
     */
    private OnWindowVisibilityChangedListener listener;

    public WindowVisibilityChangedViewGroup(Context context) {
        super(context);
    }

    public WindowVisibilityChangedViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWindowVisibilityChangedListener(OnWindowVisibilityChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Super runs first so the view's own handling is done before the listener sees the value,
        // which is one of VISIBLE, INVISIBLE or GONE.
        super.onWindowVisibilityChanged(visibility);
        if (listener != null) {
            listener.onWindowVisibilityChanged(visibility);
        }
    }
}

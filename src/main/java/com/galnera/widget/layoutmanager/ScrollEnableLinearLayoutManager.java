/*
 * Gates the scroll checks that RecyclerView asks its layout manager with two flags: scrollEnabled
 * stops both directions, while canScrollVertically stops only vertical scrolling. The base
 * orientation rule still applies on top of both flags.
 */
package com.galnera.widget.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose scrolling can be switched off (for a list inside another scrolling parent).
 */
public class ScrollEnableLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;
    private boolean canScrollVertically = true;

    public ScrollEnableLinearLayoutManager(Context context) {
        super(context);
    }

    public ScrollEnableLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public void setCanScrollVertically(boolean canScrollVertically) {
        this.canScrollVertically = canScrollVertically;
    }

    @Override
    public boolean canScrollVertically() {
        // Needs both flags and a vertical orientation; horizontal scrolling ignores
        // canScrollVertically.
        return scrollEnabled && canScrollVertically && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}

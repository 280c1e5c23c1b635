package com.galnera.utils;

import android.view.View;

/**
 * Whether a view can show an animation now: attached, shown and on screen.
 */
public class ViewStateUtils {

    public static boolean isAnimatable(View view) {
        return view != null && view.isAttachedToWindow() && view.isShown() && view.getWindowVisibility() == View.VISIBLE;
    }
}

/*
 * Static holder for bindMenuListener, whose empty body has no effect.
 */
package com.galnera.widget.titlebar;

public final class TitleBarUtils {

    public static void bindMenuListener(final OnTitleBarClickListener listener) {
    }
}

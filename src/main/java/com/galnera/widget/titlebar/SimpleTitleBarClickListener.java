/*
 * Adapter that ignores right-slot taps, so subclasses implement only onLeftClick.
 */
package com.galnera.widget.titlebar;

public abstract class SimpleTitleBarClickListener implements OnTitleBarClickListener {

    @Override
    public void onRightClick() {

    }
}

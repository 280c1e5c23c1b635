package com.galnera.widget.titlebar;

/**
 * Title bar menu listener for screens that only handle the left (back) button.
 */
public abstract class SimpleLeftMenuListener implements OnClickMenuListener {

    @Override
    public void onClickRight() {
    }
}

/*
 * Click callbacks for a title bar menu; right click defaults to no-op.
 */
package com.galnera.widget.titlebar;

public interface OnClickMenuListener {
    void onClickLeft();

    default void onClickRight() {

    }
}

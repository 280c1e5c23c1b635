package com.galnera.widget.titlebar;

/**
 * Callback for taps on the title bar's left and right slots.
 */
public interface OnTitleBarClickListener {

    /**
     * 左边的操作
     */
    void onLeftClick();

    /**
     * 右边的操作
     */
    void onRightClick();
}

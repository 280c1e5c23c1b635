/*
 * Single-method callback, stored by AbstractFloatWindowViewBinder, for closing the floating
 * window.
 */
package com.galnera.component.floatwindow.business;

/**
 * Description: 用来关闭window
 */
public interface OnCloseFloatListener {
    void close();
}

/*
 * FloatWindow.handleTouch calls onDragEnd(true) after a drag and onClick after an undragged tap.
 */
package com.galnera.component.floatwindow.core;

/**
 * 悬浮窗的拖动结束与点击回调
 */
public interface FloatWindowEventListener {
    void onDragEnd(boolean drag);

    void onClick();
}

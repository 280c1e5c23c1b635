/*
 * Basic operations of a float window, implemented by FloatWindow.
 */
package com.galnera.component.floatwindow.core;

/**
 * 悬浮窗的基本操作
 */
public interface IFloatWindow {
    void show();

    void hide();

    /** 关闭后不再随界面切换自动显示，直到重新打开 */
    void setEnable(boolean enable);

    /** 回到创建时的位置 */
    void reset();

    /** 请求悬浮窗权限 */
    void requestPermission();
}

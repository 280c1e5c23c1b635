/*
 * FloatWindow calls onLeave when its started-activity count drops to zero and onReturn when the
 * count climbs back to one.
 */
package com.galnera.component.floatwindow.core;

/**
 * 应用进入后台（onLeave）与回到前台（onReturn）时的回调
 */
public interface FloatWindowCallback {
    void onLeave();

    void onReturn();
}

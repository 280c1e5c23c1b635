/*
 * Exposes the live Builder as params and lets callers toggle visibility directly; setVisible skips
 * the enabled, paused and filter checks that show() makes.
 */
package com.galnera.component.floatwindow.core;

/**
 * 可在创建后改参数的悬浮窗：getParams() 改完后 attach()/update() 生效
 */
public class FloatWindowImpl extends FloatWindow {

    FloatWindowImpl(Builder builder) {
        super(builder);
    }

    public Builder getParams() {
        return params;
    }

    public void setVisible(boolean visible) {
        if (visible) showInternal();
        else hideInternal();
    }

    public void setEventListener(FloatWindowEventListener listener) {
        eventListener = listener;
    }
}

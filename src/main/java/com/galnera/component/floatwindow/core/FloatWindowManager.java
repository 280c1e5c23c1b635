/*
 * Static shortcuts over FloatWindow: with and builder both return a new Builder, and get and find
 * both read the shared tag map, giving null for an unknown tag.
 */
package com.galnera.component.floatwindow.core;

import android.content.Context;

/**
 * 按 tag 创建与查找悬浮窗
 */
public class FloatWindowManager {

    public static FloatWindow.Builder with(Context context) {
        return new FloatWindow.Builder(context);
    }

    public static FloatWindow.Builder builder(Context context) {
        return new FloatWindow.Builder(context);
    }

    public static FloatWindow get(String tag) {
        return FloatWindow.WINDOWS.get(tag);
    }

    public static FloatWindow find(String tag) {
        return FloatWindow.WINDOWS.get(tag);
    }
}

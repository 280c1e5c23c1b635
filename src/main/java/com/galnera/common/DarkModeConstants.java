/*
 * Holds a tag string and three int codes that select dark mode on, off, or following the system
 * setting.
 */
package com.galnera.common;

public class DarkModeConstants {

    public static final String DARK_MODE_TAG = "DarkModeTAG";

    /**
     * 黑暗模式打开
     */
    public static final int DARK_MODE_ON = 1001;

    /**
     * 黑暗模式关闭
     */
    public static final int DARK_MODE_OFF = 1002;

    /**
     * 黑暗模式跟随系统
     */
    public static final int DARK_MODE_AUTO = 1003;
}

package com.galnera.common;

public class DarkModeConfig {
    /**
     * log 的 TAG
     */
    public static final String TAG = "DarkModeTAG";

    /**
     * Mode codes start at 1001, so 0 never means any mode.
     */
    public static final int DARK_MODE = 1001;      // 黑暗模式
    public static final int LIGHT_MODE = 1002;     // 白天模式
    public static final int DARK_MODE_SYSTEM = 1003;     // 跟随系统
}

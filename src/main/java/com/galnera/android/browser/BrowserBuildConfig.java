/*
 * Holds compile-time constants for the browser module: debug switched off, its application ID, and
 * the release build type.
 */
package com.galnera.android.browser;

/**
 * 浏览器模块构建配置
 */
public final class BrowserBuildConfig {
    // 基本构建配置
    public static final boolean DEBUG = false;                    // 调试模式开关
    public static final String APPLICATION_ID = "com.galnera.android.browser"; // 应用程序包名
    public static final String BUILD_TYPE = "release";            // 构建类型（debug/release）
}

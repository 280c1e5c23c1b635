/*
 * Build constants for a release build with debugging off, plus a library package name.
 */
package app.config;

/**
 * App配置
 */

public final class AppConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "com.galnera.lib.base";
}

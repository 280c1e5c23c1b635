/*
 * Compile-time build constants: debug off, the application id and the release build type.
 */
package app.appholder;

public final class AppConfig
{
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.acmenews.android.arch";
    public static final String BUILD_TYPE = "release";
}

package log;

import android.util.Log;

/**
 * Logcat logger of the bundled SDK code. debug and verbose lines are written only while isDebug or
 * isVerbose is on; the other methods always write.
 */
public class Logger {

    private static final String TAG = "Logger";

    public static boolean isDebug;
    public static boolean isVerbose;

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable throwable) {
        Log.d(tag, String.valueOf(msg), throwable);
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void verbose(String msg) {
        verbose(TAG, msg);
    }

    public static void verbose(String tag, String msg) {
        if (isVerbose) {
            Log.v(tag, String.valueOf(msg));
        }
    }
}

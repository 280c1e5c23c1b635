/*
 * Thin wrappers over android.util.Log at info, error and debug levels. String.valueOf turns a null
 * message into the text "null" before it is logged.
 */
package com.galnera.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class DebugLog {

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        logError(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}

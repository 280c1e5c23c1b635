package com.galnera.utils;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    private static final String TAG = "Logger";

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

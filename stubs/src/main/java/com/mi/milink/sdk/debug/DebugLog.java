// Stand-in for the unserved Xiaomi MiLink SDK (its service is not rebuilt): the SDK's debug log, to logcat.
package com.mi.milink.sdk.debug;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error), error);
    }
}

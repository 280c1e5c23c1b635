// Stand-in for the unserved Xiaomi MiLink SDK (its service is not rebuilt): the SDK's event reporter; its report server is not
// rebuilt, so each report is written to logcat.
package com.mi.milink.sdk.debug;

import android.util.Log;

public final class DebugReporter {
    private static final DebugReporter instance = new DebugReporter();

    public static DebugReporter getInstance() {
        return instance;
    }

    public void report(String key, int seq, String event, int result, long startTime, long endTime,
                       int requestSize, int responseSize, int extra) {
        Log.i("MiLinkReport", event + " result=" + result + " cost=" + (endTime - startTime) + "ms");
    }
}

// Stand-in for the unserved Xiaomi MiLink SDK (its service is not rebuilt): log of the client side of the IPC, to logcat.
package com.mi.milink.sdk.client.ipc;

import android.util.Log;

public final class IpcLog {
    private IpcLog() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}

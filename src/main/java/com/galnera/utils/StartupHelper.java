package com.galnera.utils;

import android.os.SystemClock;

/**
 * Marks the start of the process, for launch timing. App calls init from attachBaseContext.
 */
public class StartupHelper {

    private static long startUptime;

    private StartupHelper() {
    }

    public static void init() {
        if (startUptime == 0L) {
            startUptime = SystemClock.uptimeMillis();
        }
    }

    /**
     * Milliseconds since init, or 0 before it.
     */
    public static long getElapsedSinceStart() {
        return startUptime == 0L ? 0L : SystemClock.uptimeMillis() - startUptime;
    }
}

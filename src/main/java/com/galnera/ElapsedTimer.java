/*
 * Measures elapsed milliseconds through a lazily created singleton: pointFirstTime records the
 * start that log subtracts from the current time.
 */
package com.galnera;

import com.galnera.utils.LogUtilsKt;

public class ElapsedTimer {

    private static volatile ElapsedTimer INSTANCE;

    private ElapsedTimer() {

    }

    public static ElapsedTimer getInstance() {
        if (INSTANCE == null) {
            synchronized (ElapsedTimer.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ElapsedTimer();
                }
            }
        }
        return INSTANCE;
    }

    private static long startTime;

    public void log() {
        // startTime is static and begins at 0, so logging before pointFirstTime reports
        // milliseconds since the epoch.
        LogUtilsKt.logObject("usedTime: " + (System.currentTimeMillis() - startTime));
    }

    public void pointFirstTime() {
        startTime = System.currentTimeMillis();
    }
}

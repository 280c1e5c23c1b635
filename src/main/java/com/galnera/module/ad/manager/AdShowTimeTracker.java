/*
 * Keeps one process-wide epoch-millisecond timestamp of the last ad display, in a singleton the
 * holder class creates on first getInstance; it reads 0 until updateLastShowTime runs.
 */
package com.galnera.module.ad.manager;

public class AdShowTimeTracker {
    private long lastShowTime;

    public static AdShowTimeTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void updateLastShowTime() {
        lastShowTime = System.currentTimeMillis();
    }

    private static class SingletonHolder {
        private static final AdShowTimeTracker INSTANCE = new AdShowTimeTracker();
    }
}

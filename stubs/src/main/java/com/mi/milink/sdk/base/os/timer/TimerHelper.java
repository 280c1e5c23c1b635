// Stand-in for the unserved Xiaomi MiLink SDK (its service is not rebuilt): the SDK's timers. Nothing in this build
// schedules one, so there is nothing to cancel.
package com.mi.milink.sdk.base.os.timer;

public final class TimerHelper {
    private TimerHelper() {
    }

    public static void cancelAll() {
    }
}

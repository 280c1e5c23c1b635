// Stand-in for the game-center SDK's event reporter (its report server is not rebuilt): events go to the log.
package com.xiaomi.gamecenter.sdk.report;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

public final class EventReporter {
    private static void log(String page, String... parts) { Log.i("EventReporter", page + " " + String.join(" ", parts)); }

    public static void reportShow(String page, MiAppEntry entry) { log(page, "show"); }

    public static void reportShowWithType(String page, String type, MiAppEntry entry) { log(page, "show", type); }

    public static void reportClick(String page, String type, String button, MiAppEntry entry) { log(page, type, button); }

    public static void reportActivityClick(String page, String type, String button, String activityId, String windowId, MiAppEntry entry) {
        log(page, type, button, activityId, windowId);
    }
}

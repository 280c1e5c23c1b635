package com.galnera.utils;

import android.content.Context;

/**
 * 埋点
 */
public class TrackingUtils {

    /**
     * Whether the comment list was opened from the tracking (user) page.
     */
    public static boolean isTrackingStart;

    public static void logEvent(Context context, String eventId, String label) {
        UMEvent.eventMap(context, eventId, label);
    }
}

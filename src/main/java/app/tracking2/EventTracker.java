/*
 * Six static entry points forward unchanged to ProUmTracker. Four of them take an event id and a
 * label and differ only in name, and two pass a Context, one of which adds a params map.
 */
package app.tracking2;

import android.content.Context;

import com.galnera.component.umtrack.ProUmTracker;

import java.util.Map;

/**
 * Static analytics facade: every event goes through ProUmTracker, so nothing is reported before the
 * privacy policy is agreed.
 */
public class EventTracker {

    /**
     * onEvent, track, trackEvent and logEvent are interchangeable for the same event.
     */
    public static void onEvent(String eventId, String label) {
        ProUmTracker.track(eventId, label);
    }

    public static void track(String eventId, String label) {
        ProUmTracker.track(eventId, label);
    }

    public static void trackEvent(String eventId, String label) {
        ProUmTracker.track(eventId, label);
    }

    public static void trackEvent(Context context, String eventId) {
        ProUmTracker.track(context, eventId);
    }

    public static void logEvent(String eventId, String label) {
        ProUmTracker.track(eventId, label);
    }

    /**
     * This is the only entry point with extra attributes, and params goes through unchanged.
     */
    public static void trackEventWithParams(Context context, String eventId, Map<String, String> params) {
        ProUmTracker.track(context, eventId, params);
    }
}

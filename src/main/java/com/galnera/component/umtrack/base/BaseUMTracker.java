/*
 * Static pass-through that hands an event id, with either a parameter map or a single parameter
 * name, straight to ProUmTracker without adding any logic.
 */
package com.galnera.component.umtrack.base;

import com.galnera.component.umtrack.ProUmTracker;

import java.util.HashMap;

public class BaseUMTracker {

    private final static String TAG = "BaseUMTracker";

    public static void track(String id, HashMap<String, String> params) {
        ProUmTracker.track(id, params);
    }

    public static void track(String id, String paramName) {
        ProUmTracker.track(id, paramName);
    }
}

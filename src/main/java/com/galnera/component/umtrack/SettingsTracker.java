package com.galnera.component.umtrack;

import com.galnera.component.umtrack.base.BaseUMTracker;

/**
 * Umeng events of the settings screens: one event id, the action as its label.
 */
public class SettingsTracker extends BaseUMTracker {

    private static final String EVENT_ID = "settings";
    private static final SettingsTracker INSTANCE = new SettingsTracker();

    public static SettingsTracker getInstance() {
        return INSTANCE;
    }

    public void trackBrightnessChanged() {
        track(EVENT_ID, "brightness_changed");
    }

    public void trackToBrightness() {
        track(EVENT_ID, "open_brightness");
    }
}

/*
 * Each public method logs one fixed label under the shared watchword event id through the
 * inherited track call. Callers use a singleton made at class load.
 */
package com.galnera.component.umtrack.watchword;

import com.galnera.component.umtrack.base.BaseUMTracker;

/**
 * Umeng events of the watchword dialog: one event id, the action as its label.
 */
public class XiuWatchword extends BaseUMTracker {

    private static final String EVENT_ID = "watchword";
    private static final XiuWatchword INSTANCE = new XiuWatchword();

    public static XiuWatchword getInstance() {
        return INSTANCE;
    }

    public void clickReceivButtonNumber() {
        // Every label here is a fixed string, and none of these methods take arguments, so no
        // dynamic data reaches the event.
        track(EVENT_ID, "click_receive");
    }

    public void invalidClickJmpBlackNumber() {
        track(EVENT_ID, "invalid_click_jump");
    }

    public void placeNumberClickJmpBlackNumber() {
        track(EVENT_ID, "place_number_click_jump");
    }

    public void showInvalidDialogNumber() {
        track(EVENT_ID, "show_invalid_dialog");
    }

    public void showPlaceNumberDialogNumber() {
        track(EVENT_ID, "show_place_number_dialog");
    }

    public void showPrizeBlackNumber() {
        track(EVENT_ID, "show_prize");
    }
}

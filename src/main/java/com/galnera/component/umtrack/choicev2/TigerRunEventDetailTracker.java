package com.galnera.component.umtrack.choicev2;

import com.galnera.component.umtrack.base.BaseUMTracker;

/**
 * Umeng events of the event detail screen: one event id, the action as its label.
 */
public class TigerRunEventDetailTracker extends BaseUMTracker {

    private static final String EVENT_ID = "tiger_run_event_detail";
    private static final TigerRunEventDetailTracker INSTANCE = new TigerRunEventDetailTracker();

    public static TigerRunEventDetailTracker getInstance() {
        return INSTANCE;
    }

    public void clickOldTimeNumber() {
        track(EVENT_ID, "click_old_time");
    }
}

/*
 * Every public method sends a fixed label under one shared event id through the inherited track
 * call. Callers reach it through a singleton built at class load.
 */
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

    public void clickShareButtonNumber() {
        // Share and sign-up clicks carry no extra data, so the label alone identifies the action.
        track(EVENT_ID, "click_share_button");
    }

    public void clickSignUpButtonNumber() {
        track(EVENT_ID, "click_sign_up_button");
    }

    public void clickJoinNoteButtonNumber() {
        track(EVENT_ID, "click_join_note_button");
    }

    public void clickBecomeTigerRunMemberNumber() {
        // Becoming a member, renewing, and closing either prompt each log a separate label, so the
        // four can be counted apart.
        track(EVENT_ID, "click_become_member");
    }

    public void clickRenewBecomeTigerRunMemberNumber() {
        track(EVENT_ID, "click_renew_member");
    }

    public void clickCloseBecomeTigerRunMemberNumber() {
        track(EVENT_ID, "click_close_become_member");
    }

    public void clickCloseRenewBecomeTigerRunMemberNumber() {
        track(EVENT_ID, "click_close_renew_member");
    }
}

package com.galnera.component.umtrack.useragreement;

import com.galnera.component.umtrack.base.BaseUMTracker;

/**
 * Umeng events of the user agreement dialog: one event id, the action as its label.
 */
public class UserAgreement extends BaseUMTracker {

    private static final String EVENT_ID = "user_agreement";
    private static final UserAgreement INSTANCE = new UserAgreement();

    public static UserAgreement getInstance() {
        return INSTANCE;
    }

    public void clickDialogNoAgreeNumber() {
        track(EVENT_ID, "click_disagree");
    }

    public void clickDialogOpenNumber() {
        track(EVENT_ID, "click_open");
    }
}

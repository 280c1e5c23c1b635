package com.galnera.pro.module.main;

import com.galnera.module.profile.ProfileRedDotManager;
import com.galnera.pro.module.main.mine.MessagePointRepo;

/**
 * Keeps the main screen's per-user state in step with the session: the mine tab's red dots belong
 * to the user who is logged in.
 */
public class UserStateHelper {

    /**
     * Asks the server for the new user's red dots.
     */
    public static void onLogin() {
        MessagePointRepo.getInstance().fetchMessagePoint();
    }

    /**
     * Drops the red dots of the user who left.
     */
    public static void onLogout() {
        ProfileRedDotManager.getInstance().clearAllStatus();
        ProfileRedDotManager.getInstance().clearFeedbackStatus();
    }
}

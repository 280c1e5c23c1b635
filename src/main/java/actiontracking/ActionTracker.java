package actiontracking;

import com.galnera.component.umtrack.ProUmTracker;

/**
 * Records where the user opened a protocol page from (the bind-accounts or the login page).
 */
public class ActionTracker {

    private static final ActionTracker INSTANCE = new ActionTracker();

    public static ActionTracker getInstance() {
        return INSTANCE;
    }

    public void trackNotificationOrigin() {
        ProUmTracker.track("protocol_origin", "notification");
    }

    public void trackAppInitOrigin() {
        ProUmTracker.track("protocol_origin", "app_init");
    }
}

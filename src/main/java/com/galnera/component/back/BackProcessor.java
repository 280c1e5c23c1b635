package com.galnera.component.back;

import android.app.Activity;

import java.util.List;

public final class BackProcessor {

    private static final Configuration CONFIGURATION = new Configuration();

    public static Configuration configuration() {
        return CONFIGURATION;
    }

    /**
     * Runs the configured handler for the activity unless filter() says to skip it; with no
     * handler set, nothing happens.
     */
    public static void onBack(Activity activity) {
        if (filter(activity)) return;

        if (BackProcessor.configuration().getTargetPageHandler() != null) {
            BackProcessor.configuration().getTargetPageHandler().handle(activity);
        }
    }

    /**
     * Returns true when the handler must be skipped: the exclusion list is empty, or the activity
     * matches an entry in it.
     */
    private static boolean filter(Activity activity) {
        List<Class<?>> list = CONFIGURATION.getExcludeActivitiesList();
        if (list.size() == 0) return true;
        for (Class mClass : list) {
            // isInstance also matches subclasses of an excluded class, and null entries are
            // ignored.
            if (mClass != null && mClass.isInstance(activity)) return true;
        }
        return false;
    }
}

/*
 * Holds one shared Configuration; configuration() empties its task list and sets the application
 * and host name, while listeners added earlier are kept.
 */
package com.galnera.component.launch;

import android.app.Application;

public class LaunchScheduler {

    private static final Configuration CONFIGURATION = new Configuration();

    private LaunchScheduler() {
    }

    public static Configuration configuration(Application application, String hostProcessName) {
        CONFIGURATION.clearTasks();
        CONFIGURATION.attachApplication(application);
        CONFIGURATION.setHostProcessName(hostProcessName);
        return CONFIGURATION;
    }

    public static Configuration getConfiguration() {
        return CONFIGURATION;
    }
}

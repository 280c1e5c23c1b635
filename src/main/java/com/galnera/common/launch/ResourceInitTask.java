package com.galnera.common.launch;

import com.galnera.common.manager.DarkModeManager;
import app.launch.ProcessLaunchTask;

import com.galnera.utils.UserCache;

/**
 * Loads the stored screen brightness of the reading mode into memory.
 */
public class ResourceInitTask extends ProcessLaunchTask {

    @Override
    public void onLaunch() {
        UserCache.screenWidth = DarkModeManager.getPreferences().getInt(DarkModeManager.brightnessKey, 100);
    }
}

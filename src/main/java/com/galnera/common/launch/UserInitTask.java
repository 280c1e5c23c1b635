package com.galnera.common.launch;

import app.launch.ProcessLaunchTask;

import com.galnera.utils.PreferenceStore;
import com.galnera.utils.UserCache;

/**
 * Restores the signed-in user saved by the last session.
 */
public class UserInitTask extends ProcessLaunchTask {

    @Override
    public void onLaunch() {
        UserCache.saveUserFromJson(PreferenceStore.getProfile());
    }
}

package com.galnera.common.launch;

import android.content.Context;
import android.content.SharedPreferences;

import app.launch.ProcessLaunchTask;

import com.galnera.BuildConfig;
import com.galnera.base.App;
import com.galnera.utils.UserCache;

/**
 * Remembers the version installed before this start in UserCache.cachedVersion (-1 on a first
 * install) and stores the current one.
 */
public class UpgradeMigrationTask extends ProcessLaunchTask {

    private static final String PREFERENCES = "app_upgrade";
    private static final String KEY_VERSION_CODE = "version_code";

    @Override
    public void onLaunch() {
        SharedPreferences sp = App.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        UserCache.cachedVersion = sp.getInt(KEY_VERSION_CODE, -1);
        if (UserCache.cachedVersion != BuildConfig.VERSION_CODE) {
            sp.edit().putInt(KEY_VERSION_CODE, BuildConfig.VERSION_CODE).apply();
        }
    }
}

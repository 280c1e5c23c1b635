/*
 * Keeps a single LaunchManager2 for the process; init clears only its tasks, keeping earlier
 * listeners, and sets the application and process name, while getInstance returns that same
 * manager untouched.
 */
package com.galnera.component.launch;

import android.app.Application;

import androidx.annotation.NonNull;

public class AppLauncher {
    private AppLauncher() {
    }

    private static final LaunchManager2 manager = new LaunchManager2();

    public static LaunchManager2 init(@NonNull Application application, @NonNull String processName) {
        LaunchManager2 launchManager = AppLauncher.manager;
        launchManager.clearTasks(); // 清空上次任务列表
        launchManager.setApplication(application);
        launchManager.setTag(processName);
        return launchManager;
    }

    public static LaunchManager2 getInstance() {
        return manager;
    }
}

package com.galnera.common.launch;

import app.launch.ProcessLaunchTask;

import com.galnera.component.launch.TaskType;

/**
 * Deletes old xlog files off the main thread.
 */
public class CacheCleanTask extends ProcessLaunchTask {

    public CacheCleanTask() {
        setPriority(TaskType.TYPE_ASYNC);
    }

    @Override
    public void onLaunch() {
        new XLogTask().onExecute();
    }
}

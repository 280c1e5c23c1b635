package com.galnera.common.launch;

import app.launch.ProcessLaunchTask;

import com.galnera.component.audioplayer.AudioReadTracker;

/**
 * Managers started last in App.onCreate: the read tracking of audio playback.
 */
public class ManagerInitTask extends ProcessLaunchTask {

    @Override
    public void onLaunch() {
        AudioReadTracker.register();
    }
}

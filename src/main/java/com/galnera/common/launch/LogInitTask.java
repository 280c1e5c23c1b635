package com.galnera.common.launch;

import app.launch.ProcessLaunchTask;

import com.blankj.utilcode.util.LogUtils;
import com.galnera.utils.FeatureToggles;

/**
 * Log output only in builds with the debug tools.
 */
public class LogInitTask extends ProcessLaunchTask {

    @Override
    public void onLaunch() {
        LogUtils.getConfig().setLogSwitch(FeatureToggles.isDebugMode());
    }
}

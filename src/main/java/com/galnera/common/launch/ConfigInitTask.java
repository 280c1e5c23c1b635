package com.galnera.common.launch;

import app.launch.ProcessLaunchTask;

import com.galnera.utils.CommonUtils;
import com.galnera.utils.FeatureToggles;
import com.galnera.utils.UserCache;

/**
 * Process-wide settings read by requests: the install channel and the debug flag.
 */
public class ConfigInitTask extends ProcessLaunchTask {

    @Override
    public void onLaunch() {
        UserCache.channelName = CommonUtils.getChannel();
        UserCache.isDebug = FeatureToggles.isDebugMode();
    }
}

package com.galnera.common.launch;

import app.launch.ProcessLaunchTask;

import com.galnera.utils.CommonUtils;

/**
 * The Xiaomi game SDK, when the union switch is on.
 */
public class XiaomiSdkLaunchTask extends ProcessLaunchTask {

    @Override
    public void onLaunch() {
        if (CommonUtils.isXiaomiChannel()) {
            new MioTask().init();
        }
    }
}

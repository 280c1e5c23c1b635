package com.galnera.common.launch;

import app.launch.ProcessLaunchTask;

import com.galnera.base.App;

/**
 * OkGo on the app's OkHttp client (App.initNetwork).
 */
public class OkGoInitTask extends ProcessLaunchTask {

    @Override
    public void onLaunch() {
        App.getInstance().initNetwork();
    }
}

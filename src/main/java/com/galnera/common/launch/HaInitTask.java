package com.galnera.common.launch;

import app.launch.ProcessLaunchTask;

import com.galnera.base.App;
import com.galnera.component.ha.HaConfigHolder;

/**
 * Sets up the uploader of the app's own tracking logs.
 */
public class HaInitTask extends ProcessLaunchTask {

    @Override
    public void onLaunch() {
        HaConfigHolder.init(App.getInstance());
    }
}

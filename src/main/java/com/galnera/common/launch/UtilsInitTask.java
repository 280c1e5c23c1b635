package com.galnera.common.launch;

import app.appholder.AppHolder;
import app.launch.ProcessLaunchTask;

import com.blankj.utilcode.util.Utils;
import com.galnera.base.App;

/**
 * Hands the application to utilcode and to AppHolder.
 */
public class UtilsInitTask extends ProcessLaunchTask {

    @Override
    public void onLaunch() {
        Utils.init(App.getInstance());
        AppHolder.INSTANCE.init(App.getInstance());
    }
}

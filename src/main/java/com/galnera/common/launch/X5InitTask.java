package com.galnera.common.launch;

import app.launch.ProcessLaunchTask;

/**
 * The X5 WebView core, after consent.
 */
public class X5InitTask extends ProcessLaunchTask {

    @Override
    public void onLaunch() {
        new WebViewTask().onExecute();
    }
}

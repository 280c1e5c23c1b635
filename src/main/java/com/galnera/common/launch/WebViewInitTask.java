package com.galnera.common.launch;

import app.launch.ProcessLaunchTask;

import com.galnera.base.App;

/**
 * WebView setup before any WebView exists: the data directory of other processes, then the
 * debugging switch.
 */
public class WebViewInitTask extends ProcessLaunchTask {

    @Override
    public void onLaunch() {
        new AndroidPWebViewTask().onExecute();
        App.getInstance().setWebDebugging();
    }
}

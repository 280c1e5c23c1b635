/*
 * Registers Bugly crash reporting for the application with a fixed app id.
 */
package com.galnera.common.launch;

import app.launch.ProcessLaunchTask;

import com.galnera.base.App;
import com.galnera.utils.FeatureToggles;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Crash reporting, after consent.
 */
public class CrashReportTask extends ProcessLaunchTask {

    static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    @Override
    public void onLaunch() {
        // The last argument puts Bugly in debug mode in exactly the builds where FeatureToggles
        // reports debug mode.
        CrashReport.initCrashReport(App.getInstance(), BUGLY_APP_ID, FeatureToggles.isDebugMode());
    }
}

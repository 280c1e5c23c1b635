/*
 * Pre-initialises Umeng with the app key and install channel, a step the SDK allows before the
 * user agrees to the privacy policy.
 */
package com.galnera.common.launch;

import app.launch.ProcessLaunchTask;

import com.galnera.base.App;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.FeatureToggles;
import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng statistics pre-initialisation, allowed before consent; UmengInitTask completes it after.
 */
public class StatisticsInitTask extends ProcessLaunchTask {

    static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    @Override
    public void onLaunch() {
        // Set before preInit so that logging during that call already follows the debug toggle.
        UMConfigure.setLogEnabled(FeatureToggles.isDebugMode());
        UMConfigure.preInit(App.getInstance(), UMENG_APP_KEY, CommonUtils.getChannel());
    }
}

/*
 * Completes Umeng initialisation once the user has agreed. It reuses the app key from
 * StatisticsInitTask and adds the push secret.
 */
package com.galnera.common.launch;

import app.launch.ProcessLaunchTask;

import com.galnera.base.App;
import com.galnera.utils.CommonUtils;
import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng initialisation after consent (analytics and push share it).
 */
public class UmengInitTask extends ProcessLaunchTask {

    static final String UMENG_PUSH_SECRET = "YOUR_UMENG_PUSH_SECRET";

    @Override
    public void onLaunch() {
        initUmeng();
    }

    public static void initUmeng() {
        // The grant is reported first, so that full init runs after both the pre-initialisation
        // and the recorded consent.
        UMConfigure.submitPolicyGrantResult(App.getInstance(), true);
        UMConfigure.init(App.getInstance(), StatisticsInitTask.UMENG_APP_KEY, CommonUtils.getChannel(),
                UMConfigure.DEVICE_TYPE_PHONE, UMENG_PUSH_SECRET);
    }
}

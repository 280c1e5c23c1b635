/*
 * Registers the device with Umeng push on the application. Clicks on notifications go through a
 * PushClickHandler. A successful registration stores the device token in UserCache, and a failure
 * is only logged.
 */
package com.galnera.common.launch;

import android.util.Log;

import app.launch.ProcessLaunchTask;
import app.push.PushClickHandler;

import com.galnera.base.App;
import com.galnera.utils.UserCache;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Registers with Umeng push after consent; notification clicks go to PushClickHandler and the
 * device token is kept in UserCache.
 */
public class PushInitTask extends ProcessLaunchTask {

    private static final String TAG = "PushInitTask";

    @Override
    public void onLaunch() {
        initPush();
    }

    /**
     * This method is public and static, so it can run outside the launch sequence too. The click
     * handler is set before register.
     */
    public static void initPush() {
        PushAgent pushAgent = PushAgent.getInstance(App.getInstance());
        pushAgent.setNotificationClickHandler(new PushClickHandler());
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The token is written only from this success callback, so UserCache.deviceToken
                // keeps its earlier value until the SDK reports success.
                UserCache.deviceToken = deviceToken;
            }

            @Override
            public void onFailure(String code, String message) {
                Log.w(TAG, "register failed: " + code + " " + message);
            }
        });
    }
}

package com.galnera.common.launch;

import app.appholder.AppHolder;
import app.launch.ProcessLaunchTask;

import com.blankj.utilcode.util.Utils;
import com.galnera.base.App;
import com.galnera.common.ToastHelper;
import com.galnera.common.Toasts;
import com.tencent.mmkv.MMKV;

/**
 * Hands the application to utilcode, to AppHolder, to ToastHelper and Toasts (the custom toasts) and to the MMKV store (read by the device id and the user session).
 */
public class UtilsInitTask extends ProcessLaunchTask {

    @Override
    public void onLaunch() {
        Utils.init(App.getInstance());
        AppHolder.INSTANCE.init(App.getInstance());
        ToastHelper.init(App.getInstance());
        Toasts.install(App.getInstance());
        MMKV.initialize(App.getInstance());
    }
}

/*
 * Launches ProMainActivity from the given activity only when ActivityManager holds no instance
 * under its class name, then plays the exit slide-out with no enter animation (0).
 */
package com.galnera.component.back.pagehandler;

import android.app.Activity;

import com.galnera.R;
import com.galnera.component.ActivityManager;
import com.galnera.component.back.TargetPageHandler;
import com.galnera.pro.module.main.ProMainActivity;

public class MainPageHandler implements TargetPageHandler {

    @Override
    public void handle(Activity activity) {
        if (ActivityManager.getInstance().getActivityInstanceByClassName(ProMainActivity.class.getName()) == null) {
            ProMainActivity.launchActivity(activity);
            activity.overridePendingTransition(0, R.anim.activity_exit_slide_out);
        }
    }
}

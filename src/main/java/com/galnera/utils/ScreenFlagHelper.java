package com.galnera.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps an activity's screen on while it plays, and lets it sleep again afterwards.
 */
public class ScreenFlagHelper {

    private final Activity activity;

    public ScreenFlagHelper(Activity activity) {
        this.activity = activity;
    }

    public void keepScreenOn() {
        if (activity != null) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void releaseScreenOn() {
        if (activity != null) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}

/*
 * Keeps an activity's requested orientation in step with the system auto-rotate setting. The
 * caller creates it with a handler and the activity, then pairs registerContentObserver with
 * unregisterContentObserver. Each change to the setting calls onChange on that handler, which
 * re-reads the setting and applies it.
 */
package com.galnera.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

public class RotationObserver extends ContentObserver {

    private ContentResolver mResolver;
    private Activity mActivity;

    public RotationObserver(Handler handler, Activity activity) {
        super(handler);
        mActivity = activity;
        mResolver = activity.getContentResolver();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        setScreenOrientation();
    }

    public void registerContentObserver() {
        if (mResolver != null) {
            // Watches only the exact auto-rotate setting URI (notifyForDescendants is false).
            mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }
    }


    public void unregisterContentObserver() {
        if (mResolver != null) {
            mResolver.unregisterContentObserver(this);
        }
    }

    public void setScreenOrientation() {
        try {
            if (mActivity != null) {
                // A setting value of 1 means auto-rotate is on, which gives the sensor
                // orientation; any other value forces portrait. If the setting is missing, the
                // exception is caught and the orientation is left unchanged.
                int orientation = Settings.System.getInt(mActivity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1
                        ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                setScreenOrientationInternal(orientation);

            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void setScreenOrientationInternal(int orientation) {
        if (mActivity != null) {
            // Skips the call when the requested orientation already matches, so repeated
            // notifications cause no extra orientation requests.
            if (orientation != mActivity.getRequestedOrientation()) {
                mActivity.setRequestedOrientation(orientation);
            }
        }
    }

}

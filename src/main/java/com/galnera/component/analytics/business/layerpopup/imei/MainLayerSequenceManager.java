package com.galnera.component.analytics.business.layerpopup.imei;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galnera.db.sp.PersistenceUtils;

/**
 * The main screen's first layer: asks once for the phone state permission (the device id that the
 * analytics logs carry), then hands on to the next layer.
 */
public class MainLayerSequenceManager {

    private static final int REQUEST_CODE_READ_PHONE_STATE = 0x1001;

    private final Activity activity;
    private final AbstractIMEICallback callback;

    public MainLayerSequenceManager(Activity activity, AbstractIMEICallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void start() {
        // Asked at most once per install, and only while not yet granted.
        if (activity != null && !PersistenceUtils.getPermissionReadPhoneStateApplied()
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            PersistenceUtils.setPermissionReadPhoneStateApplied(true);
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_READ_PHONE_STATE);
        }
        if (callback != null) {
            callback.onNext();
        }
    }
}

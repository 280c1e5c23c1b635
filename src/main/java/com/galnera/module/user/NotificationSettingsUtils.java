/*
 * A single method picks a settings screen for this package, adds NEW_TASK when the context is not
 * an Activity and starts the screen, swallowing any failure.
 */
package com.galnera.module.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 跳转到系统的通知设置页面
 */
public class NotificationSettingsUtils {

    /**
     * Opens this app's notification settings; below Android O, or where that page is missing,
     * the app details page.
     */
    public void jmp(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }
        // A null action means the Android O branch was skipped. A null resolveActivity means no
        // screen on the device handles the notification-settings action.
        if (intent.getAction() == null || intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting an activity from a non-Activity context, such as the Application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Failures are only printed, so the caller gets no signal when no screen opens.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

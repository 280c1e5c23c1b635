package com.galnera.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Brings the app's task back to the front (its launcher intent resumes the existing task).
 */
public class ActivityNavUtils {

    public static void bringAppToFront(Activity activity) {
        if (activity == null) return;
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        activity.startActivity(intent);
    }
}

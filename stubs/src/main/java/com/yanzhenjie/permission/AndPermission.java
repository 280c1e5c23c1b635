// Stand-in for the unserved AndPermission 1 library (its served build needs the old support library):
// checks runtime permissions, requests them through the activity, and offers the rationale dialog.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

public final class AndPermission {
    private AndPermission() { }

    public static Request with(Activity activity) { return new Request(activity); }

    public static Request with(Fragment fragment) { return new Request(fragment.requireActivity()); }

    public static Request with(Context context) { return new Request(context); }

    public static boolean hasPermission(Context context, String... permissions) { return hasPermission(context, Arrays.asList(permissions)); }

    public static boolean hasPermission(Context context, List<String> permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** True when the user refused one of these for good ("don't ask again"), so only the settings can grant it. */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> deniedPermissions) {
        Activity activity = activityOf(context);
        if (activity == null) return false;
        for (String p : deniedPermissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(p)) return true;
        }
        return false;
    }

    public static RationaleDialog rationaleDialog(Context context, Rationale rationale) { return new RationaleDialog(context, rationale); }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

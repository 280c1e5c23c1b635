// Stand-in for the game-center SDK's device facts: read from android.os.Build and Settings; the ids an app
// may not read (IMEI, OAID) stay empty, and no account session is held.
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class DeviceInfo {
    public static String userAgent = String.valueOf(System.getProperty("http.agent"));
    public static String model = Build.MODEL, osVersion = Build.VERSION.RELEASE;
    public static String imei = "", imeiMd5 = "", imeiSha1 = "", oaid = "";
    public static String userId, sessionId;

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getXmDeviceId(Context context) { return getDeviceId(context); }

    /** The channel the app was installed from: its installer's package, or "" when unknown. */
    public static String getCid(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }
}

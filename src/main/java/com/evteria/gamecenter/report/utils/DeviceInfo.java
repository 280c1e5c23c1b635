package com.evteria.gamecenter.report.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Random;
import java.util.UUID;

/**
 * Device facts that reports carry. Ids an app may not read (IMEI, MAC address) are empty.
 */
public final class DeviceInfo {
    public static final int VERSION = Build.VERSION.SDK_INT;
    private static final String DEVICE_ID = UUID.randomUUID().toString();
    private static final Random RANDOM = new Random();

    /** The active network's type (ConnectivityManager.TYPE_*), or -1 without one. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    public static String getImei(Context context) {
        return "";
    }

    /** An id for this run of the app. */
    public static String getDeviceId() {
        return DEVICE_ID;
    }

    public static String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getMacAddress(Context context) {
        return "";
    }

    /** Screen size in pixels as "widthxheight". */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /** A random number from 0 to bound - 1, or 0 when bound is not positive. */
    public static int getRandomInt(int bound) {
        return bound > 0 ? RANDOM.nextInt(bound) : 0;
    }
}

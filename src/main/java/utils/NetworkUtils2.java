/*
 * Reads the active network from ConnectivityManager to tell whether the device is online and
 * whether its mobile access point name holds one of the WAP names. Each check calls activeInfo
 * afresh. The access point checks share apn(), which turns any network that is absent, not mobile
 * or has no extra info into an empty string, so every contains test then fails.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态及运营商WAP接入点 (cmwap/uniwap/3gwap/ctwap) 判断
 */
public class NetworkUtils2 {
    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service yields null, which callers treat the same as having no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /** 移动网络的接入点名称 (小写), 不是移动网络时为空串 */
    private static String apn(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE || info.getExtraInfo() == null) return "";
        // Lower-casing makes the substring tests below match regardless of case.
        return info.getExtraInfo().toLowerCase();
    }

    public static boolean isCmwap(Context context) {
        return apn(context).contains("cmwap");
    }

    public static boolean isUniwap(Context context) {
        String apn = apn(context);
        // Either substring makes this check true.
        return apn.contains("uniwap") || apn.contains("3gwap");
    }

    public static boolean isCtwap(Context context) {
        return apn(context).contains("ctwap");
    }

    /** WAP接入点需要走运营商网关 */
    public static boolean needGateway(Context context) {
        // Each check queries the network again, so up to three lookups run per call.
        return isCmwap(context) || isUniwap(context) || isCtwap(context);
    }
}

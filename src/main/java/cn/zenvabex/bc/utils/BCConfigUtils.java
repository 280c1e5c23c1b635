/*
 * Static holder for screen values and an area string, which stay at 0 or null until their setters
 * run. It also has helpers that read the Android ID, the first non-loopback IPv4 address and the
 * active network type.
 */
package cn.zenvabex.bc.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * SDK全局配置: 屏幕尺寸、地区和设备信息
 */
public class BCConfigUtils {
    private static int sScreenWidth;
    private static int sScreenHeight;
    private static float sScreenSize;
    private static String sArea;

    public static int getScreenWidth() {
        return sScreenWidth;
    }

    public static void setScreenWidth(int width) {
        sScreenWidth = width;
    }

    public static int getScreenHeight() {
        return sScreenHeight;
    }

    public static void setScreenHeight(int height) {
        sScreenHeight = height;
    }

    public static void setScreenSize(float inches) {
        sScreenSize = inches;
    }

    public static String getArea() {
        return sArea;
    }

    public static void setArea(String area) {
        sArea = area;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null from Settings becomes an empty string.
        return id == null ? "" : id;
    }

    /** 本机第一个非回环IPv4地址, 没有时为空串 */
    public static String getDeviceIp(Context context) {
        try {
            // Interface order decides which address is returned, and IPv6 and loopback addresses
            // are skipped. Any failure, including a null interface list, is logged and gives an
            // empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address)
                        return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            LogUtils.v("获取IP失败:" + e.getMessage());
        }
        return "";
    }

    /** 当前网络类型: "WIFI", 移动网络为其类型名, 无网络为空串 */
    public static String getNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected counts as none.
        if (info == null || !info.isConnected()) return "";
        // Example: Wi-Fi gives "WIFI", while a cellular link gives its type name, such as
        // "MOBILE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : info.getTypeName();
    }
}

/*
 * Detects device vendor and ROM traits from Build.MANUFACTURER and from the EMUI version system
 * property. EMUI detection depends on getEmuiVersion, which reads the hidden SystemProperties.get
 * through reflection and returns an empty string on any failure.
 */
package com.galnera.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Description: ROM 适配, EMUI 版本识别
 */
public class RomUtils {

    public static void initRom(Context context) {
    }

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getEmuiVersion());
    }

    private static boolean isOppo() {
        // Matches "oppo" without regard to case, or any device that the blankj OnePlus check
        // accepts.
        return "oppo".equals(Build.MANUFACTURER.toLowerCase()) || com.blankj.utilcode.util.RomUtils.isOneplus();
    }

    public static boolean isVivo() {
        return false;
    }

    public static boolean isFlyme() {
        return false;
    }

    public static boolean isSpecialRom() {
        return false;
    }

    public static boolean isXiaomiWithNotch() {
        // True only when the channel check passes and the manufacturer is exactly "Xiaomi", with
        // that case.
        return CommonUtils.isXiaomiChannel() && isXiaomi();
    }

    private static boolean isEmui42OrLater() {
        String emuiVersion = getEmuiVersion();
        try {
            // A result above 0 means strictly later than 4.2.0, so 4.2.0 itself gives false. Any
            // exception from the comparison also gives false.
            return SystemVersionUtils.compareVersion(emuiVersion, "4.2.0") > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isXiaomi() {
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    private static String getEmuiVersion() {
        try {
            Class[] parameterTypes = new Class[1];
            parameterTypes[0] = String.class;
            Object[] args = new Object[1];
            args[0] = "ro.build.version.emui";
            // Calls the static get through reflection, where the receiver argument is ignored. A
            // null result makes replace throw, and that exception, like an
            // ExceptionInInitializerError or other LinkageError from loading the class, is
            // swallowed and gives an empty string.
            String version = (String) Class.forName("android.os.SystemProperties").getDeclaredMethod("get", parameterTypes).invoke(Class.forName("android.os.SystemProperties"), args);
            // Strips the EmotionUI_ prefix, so EmotionUI_4.1 becomes 4.1.
            version = version.replace("EmotionUI_", "");
            if (!TextUtils.isEmpty(version)) {
                return version;
            }
        } catch (LinkageError | Exception ignored) {
        }
        return "";
    }

    public static void adaptStatusBar(Activity activity) {
        if (isSpecialRom()) {
            hideStatusBar(activity);
        }
    }

    private static void hideStatusBar(Activity activity) {
    }

    public static void setupRom(Context context) {
    }

}

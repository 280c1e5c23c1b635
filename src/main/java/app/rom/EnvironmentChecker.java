package app.rom;

import android.os.Build;

/**
 * Tells the vendor ROMs whose floating-window permission has its own check and settings screen
 * before Android 6: A Huawei (EMUI), B Meizu (Flyme), C Xiaomi (MIUI), D OPPO (ColorOS), E 360.
 */
public class EnvironmentChecker {

    public static boolean isRomA() {
        return is("huawei");
    }

    public static boolean isRomB() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme") || is("meizu");
    }

    public static boolean isRomC() {
        return is("xiaomi");
    }

    public static boolean isRomD() {
        return is("oppo");
    }

    public static boolean isRomE() {
        return is("qiku") || is("360");
    }

    private static boolean is(String vendor) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(vendor);
    }
}

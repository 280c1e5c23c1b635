package app.rom;

import android.os.Build;

import com.galnera.base.App;

/**
 * Facts of the device the app runs on. The vendor ROMs whose floating-window permission has its own
 * check and settings screen before Android 6: A Huawei (EMUI), B Meizu (Flyme), C Xiaomi (MIUI),
 * D OPPO (ColorOS), E 360; whether the ROM has its vendor's own push (ColorOS); whether it is an
 * emulator, or runs the app inside another app's container.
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

    public static boolean isSupported() {
        return isRomD();
    }

    public static boolean isEmulator() {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || Build.MODEL != null && (Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for"))
                || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
    }

    /**
     * A container app runs this app under its own files, outside this package's data folder.
     */
    public static boolean isSandboxed() {
        App app = App.getInstance();
        return app != null && !app.getFilesDir().getPath().contains("/" + app.getPackageName() + "/");
    }

    private static boolean is(String vendor) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(vendor);
    }
}

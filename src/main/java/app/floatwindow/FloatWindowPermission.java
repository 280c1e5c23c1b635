/*
 * Checks and requests the overlay (draw-over-other-apps) permission, choosing a route by Android
 * version and by the ROM that EnvironmentChecker reports. Below API 23 (M), both requests and
 * checks go to the first matching RomPermission class in the order C, B, A, E, D. From M on, ROM B
 * still uses its own class, while other devices use the system overlay settings screen and
 * Settings.canDrawOverlays, both reached through reflection. The app cannot grant itself this
 * permission, so a request only opens a settings page; canDrawOverlays reports the current state.
 */
package app.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.rom.RomPermissionA;
import app.rom.RomPermissionB;
import app.rom.RomPermissionC;
import app.rom.RomPermissionD;
import app.rom.RomPermissionE;
import app.rom.EnvironmentChecker;

/**
 * 悬浮窗权限申请类
 */
public class FloatWindowPermission {
    private static final String tag = "FloatWindowPermission";

    /**
     * Rom E悬浮窗权限申请
     */
    private static void requestPermissionOnRomE(Context context) {
        RomPermissionE.requestPermission(context);
    }

    /**
     * 申请悬浮窗Window权限
     * app 不能手动申请悬浮窗权限，只能跳转到设置界面，用户自己手动设置
     */
    public static void requestOverlayPermission(Context context) {
        // Below M, a device that matches none of the five ROMs gets no request at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (EnvironmentChecker.isRomC()) {
                requestPermissionOnRomC(context);
            } else if (EnvironmentChecker.isRomB()) {
                requestPermissionOnRomB(context);
            } else if (EnvironmentChecker.isRomA()) {
                requestPermissionOnRomA(context);
            } else if (EnvironmentChecker.isRomE()) {
                requestPermissionOnRomE(context);
            } else if (EnvironmentChecker.isRomD()) {
                requestPermissionOnRomD(context);
            }

        } else {
            // Reached only on M and above.
            requestOverlayPermissionCompat(context);
        }

    }

    private static void requestOverlayPermissionCompat(Context context) {
        // ROM B takes its own route before the version check.
        if (EnvironmentChecker.isRomB()) {
            requestPermissionOnRomB(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                openOverlayPermissionSettings(context);
            } catch (Exception e) {
                Log.e(tag, Log.getStackTraceString(e));
            }
        }
    }

    public static void openOverlayPermissionSettings(Context context) throws NoSuchFieldException, IllegalAccessException {
        // The action constant is read by reflection; if the field is missing, NoSuchFieldException
        // goes to the caller.
        Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        // get(null) reads a static field, so no instance is needed.
        Intent intent = new Intent(field.get(null).toString());
        // The package: URI points the settings screen at this app. The context must be an
        // Activity, because it is cast to one to start the screen for a result with request code
        // 6670 (6400 + 270).
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        ((Activity) context).startActivityForResult(intent, 6400 + 270);

    }


    /**
     * 判断是否有悬浮窗权限
     *
     * @return true代表有悬浮窗权限
     */
    private static boolean checkOverlayAllowed(Context context) {
        // ROM B is answered by its own class on every Android version.
        if(EnvironmentChecker.isRomB()) {
            return isPermissionGrantedOnRomB(context);
        } else {
            // Starts as true, so below M, or when reflection fails, the app counts as allowed.
            Boolean isAllowed = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    Method declaredMethod = Settings.class.getDeclaredMethod("canDrawOverlays", Context.class);
                    // The target is null because canDrawOverlays is static.
                    isAllowed = (Boolean) declaredMethod.invoke(null, context);
                } catch (Exception e) {
                    Log.e(tag, Log.getStackTraceString(e));
                }
            }

            return isAllowed;
        }
    }

    /**
     * 判断是否有悬浮窗权限
     *
     * @return true代表有悬浮窗权限
     */
    public static boolean canDrawOverlays(Context context) {
        // Below M, the first ROM that matches answers the check. If none matches, control falls
        // through to checkOverlayAllowed, which returns true at that version. On M and above,
        // every device goes through checkOverlayAllowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (EnvironmentChecker.isRomC()) {
                return isPermissionGrantedOnRomC(context);
            } else if (EnvironmentChecker.isRomB()) {
                return isPermissionGrantedOnRomB(context);
            } else if (EnvironmentChecker.isRomA()) {
                return isPermissionGrantedOnRomA(context);
            } else if (EnvironmentChecker.isRomE()) {
                return isPermissionGrantedOnRomE(context);
            } else if (EnvironmentChecker.isRomD()) {
                return isPermissionGrantedOnRomD(context);
            }
        }

        return checkOverlayAllowed(context);
    }

    /**
     * RomA判断是否有悬浮窗权限
     */
    private static boolean isPermissionGrantedOnRomA(Context context) {
        // Delegates to RomPermissionA's own check.
        return RomPermissionA.hasPermission(context);
    }

    /**
     * Rom A悬浮窗权限申请
     */
    private static void requestPermissionOnRomA(Context context) {
        RomPermissionA.requestPermission(context);
    }

    /**
     * RomB判断是否有悬浮窗权限
     */
    private static boolean isPermissionGrantedOnRomB(Context context) {
        return RomPermissionB.hasPermission(context);
    }

    /**
     * Rom B悬浮窗权限申请
     */
    private static void requestPermissionOnRomB(Context context) {
        // Used on every Android version, because both the request path and the compat path check
        // ROM B first.
        RomPermissionB.requestPermission(context);
    }

    /**
     * Rom C判断是否有悬浮窗权限
     */
    private static boolean isPermissionGrantedOnRomC(Context context) {
        return RomPermissionC.hasPermission(context);
    }

    /**
     * Rom C申请悬浮窗权限
     */
    private static void requestPermissionOnRomC(Context context) {
        RomPermissionC.requestPermission(context);
    }

    /**
     * Rom D悬浮窗权限申请
     */
    private static void requestPermissionOnRomD(Context context) {
        RomPermissionD.requestPermission(context);
    }

    /**
     * Rom D判断是否有悬浮窗权限
     */
    private static boolean isPermissionGrantedOnRomD(Context context) {
        return RomPermissionD.hasPermission(context);
    }

    /**
     * Rom E判断是否有悬浮窗权限
     */
    private static boolean isPermissionGrantedOnRomE(Context context) {
        return RomPermissionE.hasPermission(context);
    }

}

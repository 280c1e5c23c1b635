/*
 * Measures the status and navigation bars, detects a display cutout and supplies a device id. The
 * navigation bar height comes from the activity's navigationBarBackground view. It is therefore 0
 * when that view is missing, not visible, or not yet laid out. The status bar height comes from
 * ImmersionBar and is forced to 0 in portrait multi-window mode. Most helpers catch exceptions and
 * fall back to 0, false or an empty string.
 */
package com.galnera.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public class SystemBarUtils {

    public static final String LOG_TAG = "AppUtilsLog";

    /**
     * A null activity or a hidden bar view both give 0.
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        if (isNavigationBarVisible(activity)) {
            return getNavigationBarHeightFromView(activity);
        }
        return 0;
    }

    public static int getNavigationBarHeightFromView(Activity activity) {
        try {
            // The view's height is 0 until it has been laid out, for example when this is called
            // from onCreate.
            View navigationBarBackground = activity.findViewById(android.R.id.navigationBarBackground);
            if (navigationBarBackground == null) {
                return 0;
            }
            return navigationBarBackground.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private static int getRealScreenHeight(Activity activity) {
        try {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point outPoint = new Point();
            // getRealSize includes system decorations, unlike getSize.
            display.getRealSize(outPoint);
            return outPoint.y;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取屏幕状态栏高度，多窗口模式下可能返回 0
     */
    public static int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        int statusBarHeight = getBarHeightFromLib(activity);
        // Only portrait multi-window mode forces 0. In landscape multi-window mode the library
        // value is kept.
        if (com.blankj.utilcode.util.ScreenUtils.isPortrait()) {
            try {
                // isInMultiWindowMode exists only from Android N, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
                    statusBarHeight = 0;
                }
            } catch (Exception e) {

            }
        }
        return statusBarHeight;
    }

    /**
     * 使用 barLibrary 库获取的状态栏高度
     */
    public static int getBarHeightFromLib(Activity activity) {
        if (activity == null) {
            return 0;
        }
        return com.gyf.barlibrary.ImmersionBar.getStatusBarHeight(activity);
    }

    private static int getStatusBarHeightRes(Activity activity) {
        int statusBarHeight = 0;
        try {
            Resources resources = activity.getResources();
            // getIdentifier returns 0 when the resource is absent. getDimensionPixelSize then
            // throws, and the catch leaves the height at 0.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    private static int getNavigationBarHeightRes(Activity activity) {
        int navigationHeight = 0;
        try {
            Resources resources = activity.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            navigationHeight = resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return navigationHeight;
    }

    @NonNull
    public static String getDeviceId() {
        // A non-empty AppConstants.deviceId is preferred. Otherwise the id is computed on every
        // call and not stored, with null or an exception giving an empty string.
        if (TextUtils.isEmpty(AppConstants.deviceId)) {
            try {
                String deviceId = com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId();
                if (deviceId != null) {
                    return deviceId;
                } else {
                    return "";
                }
            } catch (Exception e) {
                return "";
            }
        } else {
            return AppConstants.deviceId;
        }
    }


    private static boolean hasNavigationBarConfig(Activity activity) {
        if (activity == null) {
            return false;
        }
        boolean hasNav = false;
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // An id of 0 means the system resource does not exist, so hasNav stays false.
        if (id > 0) {
            hasNav = resources.getBoolean(id);
        }
        try {
            @SuppressLint("PrivateApi")
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            // 通过反射执行 get 方法获取设置属性
            Method method = systemPropertiesClass.getMethod("get", String.class);
            // A property value of "1" forces false and "0" forces true. Any other value, or a
            // reflection failure, falls back to the resource config.
            String key = "qemu.hw.mainkeys";
            // get is static, so the receiver passed to invoke is ignored.
            String navBarOverride = (String) method.invoke(systemPropertiesClass, key);
            if ("1".equals(navBarOverride)) {
                return false;
            } else if ("0".equals(navBarOverride)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNav;
    }

    /**
     * 底部导航栏是否可见
     */
    public static boolean isNavigationBarVisible(Activity activity) {
        try {
            View decorView = activity.findViewById(android.R.id.navigationBarBackground);
            if (decorView == null) {
                return false;
            }
            int visibility = decorView.getVisibility();
            // Only VISIBLE counts as visible; GONE and INVISIBLE both give false.
            return visibility != View.GONE && visibility != View.INVISIBLE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据厂商的系统设置判断导航栏状态，设置值为 0 时返回 true
     */
    @Deprecated
    private static boolean isNavigationBarHidden(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (hasNavigationBarConfig(activity)) {
            // huawei
            String key = "navigationbar_is_min";
            // HUAWEI and any unlisted brand both use the "navigationbar_is_min" key.
            if (Build.BRAND.equalsIgnoreCase("HUAWEI")) {
                key = "navigationbar_is_min";
            } else if (Build.BRAND.equalsIgnoreCase("XIAOMI")) {
                // xiaomi
                key = "force_fsg_nav_bar";
            } else if (Build.BRAND.equalsIgnoreCase("VIVO") || Build.BRAND.equalsIgnoreCase("OPPO")) {
                // vivo oppo
                key = "navigation_gesture_on";
            }
            // A missing setting defaults to 0, so it also returns true.
            return Settings.Global.getInt(activity.getContentResolver(), key, 0) == 0;
        }
        return false;
    }

    /**
     * 是否有刘海屏(安卓9.0添加的 api)
     */
    public static boolean hasDisplayCutout(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WindowInsets rootWindowInsets = activity.getWindow()
                        .getDecorView().getRootWindowInsets();
                // getRootWindowInsets is null before the decor view is attached, which gives
                // false.
                return rootWindowInsets != null && rootWindowInsets.getDisplayCutout() != null;
            } catch (Exception e) {

            }
        }
        return false;
    }
}

/*
 * Static helpers for window measurements and app info: status and navigation bar heights,
 * navigation bar visibility, display-cutout detection and the version name. The public
 * navigation-bar methods read the android.R.id.navigationBarBackground view from the activity, so
 * they give a real answer only after that view is laid out. The private helpers read system
 * resources, a system property or global settings instead. Most methods swallow exceptions and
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

import com.blankj.utilcode.util.RomUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.lang.reflect.Method;

/**
 * App 工具类
 */
public class AppUtils {

    public static final String TAG = "AppUtilsLog";

    /**
     * 获取状态栏高度
     *
     * @param activity
     * @return
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        if (activity == null) {
            return statusBarHeight;
        }

        // The height comes from ImmersionBar; only a null activity is short-circuited here.
        statusBarHeight = ImmersionBar.getStatusBarHeight(activity);
        return statusBarHeight;
    }

    /**
     * 获取底部导航栏高度
     *
     * @param activity
     * @return
     */
    public static int getNavigationBarHeight(Activity activity) {
        int navHeight = 0;
        if (activity == null) {
            return navHeight;
        }

        // The height is used only when the bar view counts as visible, so a hidden bar yields 0
        // even if its view still has a measured height.
        if (isNavigationBarShow(activity)) {
            // 导航栏高度
            navHeight = getNavigationBarViewHeight(activity);
        }
        else {
            navHeight = 0;
        }

        return navHeight;
    }

    /**
     * 该方法性能开销高：每次调用均遍历 RootView
     *
     * @param activity
     * @return
     */
    @SuppressLint("PrivateApi")
    public static boolean isNavigationBarShow(Activity activity) {
        try {
            //虚拟键的view,为空或者不可见时是隐藏状态
            View view = activity.findViewById(android.R.id.navigationBarBackground);
            if (view == null) {
                return false;
            }
            int visible = view.getVisibility();
            // Only VISIBLE counts as shown; GONE and INVISIBLE both report the bar hidden.
            return (visible != View.GONE) && (visible != View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 获取虚拟导航栏高度
     *
     * @param activity
     * @return
     */
    public static int getNavigationBarViewHeight(Activity activity) {
        try {
            View viewNav = activity.findViewById(android.R.id.navigationBarBackground);
            if (viewNav == null) {
                return 0;
            }
            // getHeight stays 0 until the view has been laid out, so calls made before the first
            // layout return 0.
            return viewNav.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Combines two signals: the framework's config_showNavigationBar boolean sets the default,
     * then the qemu.hw.mainkeys system property can override it.
     */
    private static boolean isHasNavigationBar(Activity context) {
        if (context == null) {
            return false;
        }

        final Resources res = context.getResources();
        boolean hasNav = false;

        /**
         * 通过资源判断: 非虚拟导航栏方式(返回和多任务)
         */
        int hasNavId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource is absent, which leaves hasNav false.
        if (hasNavId > 0) {
            hasNav = res.getBoolean(hasNavId);
        }

        /**
         * 通过系统属性判断是否是虚拟导航栏
         */
        try {
            // SystemProperties is not public API, so it is reached by reflection; any failure
            // keeps the resource-based answer.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");

            // A value of "1" clears hasNav and "0" sets it; any other value leaves the resource
            // result unchanged.
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            }
            else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasNav;
    }

    /**
     * 该方式不适度性非常严重；仅作参考
     *
     * @param activity
     * @return
     */
    private static boolean isNavigationBarShow2233(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (!isHasNavigationBar(activity)) {
            return false;
        }

        // Picks a per-brand Settings.Global key, with navigationbar_is_min as the default. For
        // example, on a XIAOMI device force_fsg_nav_bar is read, and a stored 1 makes the method
        // return false.
        String navigationBarIsMin = "navigationbar_is_min";
        if (Build.BRAND.equalsIgnoreCase("HUAWEI")) {
            navigationBarIsMin = "navigationbar_is_min";
        } else if (Build.BRAND.equalsIgnoreCase("XIAOMI")) {
            navigationBarIsMin = "force_fsg_nav_bar";
        } else if (Build.BRAND.equalsIgnoreCase("VIVO")) {
            navigationBarIsMin = "navigation_gesture_on";
        } else if (Build.BRAND.equalsIgnoreCase("OPPO")) {
            navigationBarIsMin = "navigation_gesture_on";
        }
        // A stored 0, or a key that is missing (the default 0), reads as the bar being shown.
        return Settings.Global.getInt(activity.getContentResolver(), navigationBarIsMin, 0) == 0;
    }

    /**
     * 获取屏幕真实高度
     *
     * @param activity
     * @return
     */
    private static int getRealHeight(Activity activity) {
        int realHeight = 0;
        try {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            // getRealSize includes the system bars, so on a 2340-pixel-tall screen point.y is
            // 2340, not the smaller app area.
            display.getRealSize(point);
            realHeight = point.y;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return realHeight;
    }

    private static int getStatusBarHeightFromResources(Activity activity) {
        int heightFromRes = 0;
        try {
            Resources resources = activity.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            // A missing dimen gives id 0, and getDimensionPixelSize then throws; the catch turns
            // that into 0.
            heightFromRes = resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return heightFromRes;
    }

    private static int getNavBarHeightFromResources(Activity activity) {
        int heightFromRes = 0;
        try {
            Resources resources = activity.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            // Same lookup as the status bar variant, with the same 0 fallback when the dimen is
            // absent.
            heightFromRes = resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return heightFromRes;
    }

    /**
     * 判断是否是刘海屏
     *
     * @param activity
     * @return
     */
    public static boolean isNotchScreen(Activity activity) {
        boolean result = false;

        // Display cutouts exist only from API 28; older versions always report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                // getRootWindowInsets is null before the decor view is attached, which also gives
                // false; a non-null cutout means the window reports a notch.
                result = rootWindowInsets != null && rootWindowInsets.getDisplayCutout() != null;
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * Get application versionName.
     */
    public static String getVersionName() {
        String appVersion = "";
        // A version name already held in Constants wins. Otherwise it is read through the utilcode
        // library, and a null or a thrown exception becomes an empty string.
        if (TextUtils.isEmpty(Constants.mVersionName)) {
            try {
                appVersion = com.blankj.utilcode.util.AppUtils.getAppVersionName();
                appVersion = appVersion == null ? "" : appVersion;
            } catch (Exception e) {
                appVersion = "";
            }
        } else {
            appVersion = Constants.mVersionName;
        }
        return appVersion;
    }

    /**
     * 解决华为多分屏情况下获取 状态栏的高度，为底部导航适应问题
     *
     * @param activity
     * @return
     */
    public static int getStatusBarHeightWrap(Activity activity) {
        // A null activity gives 0, and non-Huawei devices get the ImmersionBar height unchanged.
        if (activity == null) return 0;
        int statusBarHeight = ImmersionBar.getStatusBarHeight(activity);
        // 非华为机型直接返回
        if (!RomUtils.isHuawei()) {
            return statusBarHeight;
        }
        // 只有android 7.0以上才会有多窗口模式，华为单独处理，其他机型不处理
        try {
            // isInMultiWindowMode needs API 24. On Huawei it returns 0 in split screen and the
            // full height otherwise; older versions and exceptions fall through to the full
            // height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                boolean inMultiWindowMode = activity.isInMultiWindowMode();
                // 华为多分屏模式下，会返回0
                return inMultiWindowMode ? 0 : statusBarHeight;
            }
        } catch (Exception e) {

        }

        return statusBarHeight;
    }
}

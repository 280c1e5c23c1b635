package com.galnera.utils;

import com.galnera.base.App;

/**
 * 全局状态 (the user itself is kept in {@link UserCache}).
 */
public class Global {

    /**
     * true in day mode; kept in step by {@link UserCache#setDarkMode(boolean)}.
     */
    public static boolean DARK_MODE = !UserCache.isDarkMode;

    /**
     * Where the last video was opened from.
     */
    public static int mVideoFrom;

    /**
     * The app's version name, used as a per-version preference key.
     */
    public static String version = "";

    public static boolean isOpenDevProxy;
    public static boolean showDebugRvPosition;
    public static boolean sRejectFloatWindowPermission;

    /**
     * The latest balance list (a NewlyBalanceList) of the reward income screen.
     */
    public static Object newlyBalances;

    static {
        try {
            App app = App.getInstance();
            version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Throwable ignored) {
            // No application yet: the empty key.
        }
    }

    public static void setNewlyBalances(Object balances) {
        newlyBalances = balances;
    }
}

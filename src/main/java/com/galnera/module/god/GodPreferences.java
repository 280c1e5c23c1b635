/*
 * Stores developer debug switches as booleans in a private SharedPreferences file, with a static
 * getter and setter pair per switch. Every call looks the file up again through the application
 * instance and this class caches nothing, so a getter sees what a setter wrote earlier.
 */
package com.galnera.module.god;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnera.base.App;

public class GodPreferences {
    private static final String PREFS_NAME = "preferences_god";

    private static final String KEY_SERVER_DEBUG = "server_debug";
    private static final String KEY_AD_SERVER_DEBUG = "ad_server_debug";
    private static final String KEY_API_PROXY = "api_proxy";
    private static final String KEY_WEBVIEW_DEBUG = "webview_debug";
    private static final String KEY_CHANNEL_DEBUG = "channel_debug";
    private static final String KEY_DEBUG_UP = "debug_up";
    private static final String KEY_TAB_VIBRATE_DEBUG = "tab_vibrate_debug";

    /**
     * Reads true until set, like isServerDebug; the other switches default to false.
     */
    public static boolean isAdServerDebug() {
        return getPreferences().getBoolean(KEY_AD_SERVER_DEBUG, true);
    }

    public static boolean isApiProxy() {
        return getPreferences().getBoolean(KEY_API_PROXY, false);
    }

    public static boolean isChannelDebug() {
        return getPreferences().getBoolean(KEY_CHANNEL_DEBUG, false);
    }

    public static boolean isDebugUp() {
        return getPreferences().getBoolean(KEY_DEBUG_UP, false);
    }

    /**
     * Needs App.getInstance() to be initialised already; Android keeps one SharedPreferences
     * object per file name, so repeated lookups return the same object.
     */
    private static SharedPreferences getPreferences() {
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isServerDebug() {
        return getPreferences().getBoolean(KEY_SERVER_DEBUG, true);
    }

    public static boolean isWebviewDebug() {
        return getPreferences().getBoolean(KEY_WEBVIEW_DEBUG, false);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * getter called right after already sees the new value.
     */
    public static void setAdServerDebug(boolean value) {
        getPreferences().edit().putBoolean(KEY_AD_SERVER_DEBUG, value).apply();
    }

    public static void setApiProxy(boolean value) {
        getPreferences().edit().putBoolean(KEY_API_PROXY, value).apply();
    }

    public static void setChannelDebug(boolean value) {
        getPreferences().edit().putBoolean(KEY_CHANNEL_DEBUG, value).apply();
    }

    public static void setDebugUp(boolean value) {
        getPreferences().edit().putBoolean(KEY_DEBUG_UP, value).apply();
    }

    public static void setServerDebug(boolean value) {
        getPreferences().edit().putBoolean(KEY_SERVER_DEBUG, value).apply();
    }

    public static void setWebviewDebug(boolean value) {
        getPreferences().edit().putBoolean(KEY_WEBVIEW_DEBUG, value).apply();
    }
}

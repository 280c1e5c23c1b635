/*
 * Stores debug toggles as booleans in a private SharedPreferences file named "preferences_god",
 * reached through the App singleton. Each getter reads the current stored value on every call
 * rather than caching it, so a change made through a setter is seen at the next read. Setters use
 * apply(), which updates the in-memory preferences at once and writes to disk in the background.
 * When a key has never been written, the server and ad-server switches read as true and every
 * other switch reads as false.
 */
package com.galnera.module.god;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnera.base.App;

public class GodSettings {

    private static final String PREF_NAME = "preferences_god";
    private static final String KEY_SERVER = "server_debug";
    private static final String KEY_AD_SERVER = "ad_server_debug";
    private static final String KEY_PROXY = "api_proxy";
    private static final String KEY_WEBVIEW = "webview_debug";
    private static final String KEY_CHANNEL = "channel_debug";
    private static final String KEY_DEBUG_UP = "debug_up";
    private static final String KEY_TAB_VIBRATE = "tab_vibrate_debug";

    /**
     * Android caches SharedPreferences per file name within a process, so looking it up on every
     * call stays cheap.
     */
    private static SharedPreferences getPrefs() {
        return App.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getServerDebug() {
        // Defaults to true, so the server switch counts as on until it is explicitly set to false.
        return getPrefs().getBoolean(KEY_SERVER, true);
    }

    public static void setServerDebug(boolean server) {
        // apply() returns before the disk write finishes, but a getter called right after already
        // sees the new value.
        getPrefs().edit().putBoolean(KEY_SERVER, server).apply();
    }

    public static boolean getADServerDebug() {
        return getPrefs().getBoolean(KEY_AD_SERVER, true);
    }

    public static void setADServerDebug(boolean server) {
        getPrefs().edit().putBoolean(KEY_AD_SERVER, server).apply();
    }

    public static boolean getAPIProxyEnable() {
        // Defaults to false, so the proxy stays off until it is explicitly enabled.
        return getPrefs().getBoolean(KEY_PROXY, false);
    }

    public static void setAPIProxyEnable(boolean enable) {
        getPrefs().edit().putBoolean(KEY_PROXY, enable).apply();
    }

    public static boolean getWebViewDebug() {
        return getPrefs().getBoolean(KEY_WEBVIEW, false);
    }

    public static void setWebViewDebug(boolean enable) {
        getPrefs().edit().putBoolean(KEY_WEBVIEW, enable).apply();
    }

    public static void setChannelDebug(boolean enable) {
        getPrefs().edit().putBoolean(KEY_CHANNEL, enable).apply();
    }

    public static boolean getChannelDebug() {
        return getPrefs().getBoolean(KEY_CHANNEL, false);
    }

    public static void setDebugUp(boolean enable) {
        getPrefs().edit().putBoolean(KEY_DEBUG_UP, enable).apply();
    }

    public static boolean getDebugUp() {
        return getPrefs().getBoolean(KEY_DEBUG_UP, false);
    }
}

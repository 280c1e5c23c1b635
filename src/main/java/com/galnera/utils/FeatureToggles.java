package com.galnera.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnera.BuildConfig;
import com.galnera.base.App;

/**
 * The debug switches of the app, set on the debug ("god") screen and kept in preferences:
 * B test API server, C test ad server, D API proxy, E WebView debugging, override the PDF
 * support mode. Before App exists, or without a stored value, a switch is off.
 */
public class FeatureToggles {

    private static final String PREFERENCES = "feature_toggles";
    private static final String FEATURE_B = "feature_b";
    private static final String FEATURE_C = "feature_c";
    private static final String FEATURE_D = "feature_d";
    private static final String FEATURE_E = "feature_e";
    private static final String OVERRIDE = "override";

    private FeatureToggles() {
    }

    private static SharedPreferences preferences() {
        App app = App.getInstance();
        return app == null ? null : app.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static boolean get(String key) {
        SharedPreferences sp = preferences();
        return sp != null && sp.getBoolean(key, false);
    }

    private static void set(String key, boolean value) {
        SharedPreferences sp = preferences();
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * True when the API hosts are the test ones.
     */
    public static boolean isFeatureBEnabled() {
        return get(FEATURE_B);
    }

    public static void setFeatureB(boolean enabled) {
        set(FEATURE_B, enabled);
    }

    /**
     * True when the ad host is the test one, which needs the test API hosts too.
     */
    public static boolean isFeatureBAndC() {
        return isFeatureBEnabled() && get(FEATURE_C);
    }

    public static void setFeatureC(boolean enabled) {
        set(FEATURE_C, enabled);
    }

    public static void setFeatureD(boolean enabled) {
        set(FEATURE_D, enabled);
    }

    /**
     * True when the system proxy may carry the API traffic (API proxy switch).
     */
    public static boolean isProxyAllowed() {
        return get(FEATURE_D);
    }

    public static boolean isFeatureEReady() {
        return isProxyAllowed();
    }

    public static void setFeatureE(boolean enabled) {
        set(FEATURE_E, enabled);
    }

    public static boolean isWebDebugEnabled() {
        return get(FEATURE_E);
    }

    public static boolean isFeatureGReady() {
        return isWebDebugEnabled();
    }

    public static boolean isOverrideEnabled() {
        return get(OVERRIDE);
    }

    public static void setOverrideEnabled(boolean enabled) {
        set(OVERRIDE, enabled);
    }

    /**
     * True in a build with the debug tools.
     */
    public static boolean isDebugMode() {
        return BuildConfig.DEBUG || BuildConfig.DEBUG_MODE;
    }

    public static boolean isTestMode() {
        return "qa".equals(BuildConfig.FLAVOR) || "dev".equals(BuildConfig.FLAVOR);
    }

    /**
     * True when the debug tools are set up: a debug or test build.
     */
    public static boolean isInitialized() {
        return isDebugMode() || isTestMode();
    }
}

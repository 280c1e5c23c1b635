/*
 * Maps each old debug-switch name onto a FeatureToggles call or a BuildConfig flavor check, so
 * callers keep one static API. The class holds no state of its own and cannot be instantiated.
 */
package com.galnera.utils;

import com.galnera.BuildConfig;

/**
 * The older version's names for the debug switches; each reads or writes FeatureToggles.
 */
public class Config {

    private Config() {
    }

    public static boolean isDebugServer() {
        return FeatureToggles.isFeatureBEnabled();
    }

    public static void setDebugServer(boolean debugServer) {
        FeatureToggles.setFeatureB(debugServer);
    }

    /**
     * True only when both the test API server switch and the test ad server switch are on.
     */
    public static boolean isDebugADServer() {
        return FeatureToggles.isFeatureBAndC();
    }

    public static boolean isDebugProxy() {
        return FeatureToggles.isProxyAllowed();
    }

    public static boolean isDebugWebView() {
        return FeatureToggles.isWebDebugEnabled();
    }

    /**
     * This is not a stored switch: it is true in any debug build and in the qa or dev flavor.
     */
    public static boolean isDebugGod() {
        return FeatureToggles.isInitialized();
    }

    public static boolean isDevVariants() {
        return "dev".equals(BuildConfig.FLAVOR);
    }

    public static boolean isQaVariants() {
        return "qa".equals(BuildConfig.FLAVOR);
    }

    public static boolean pdfSupportModeIsView() {
        return FeatureToggles.isOverrideEnabled();
    }
}

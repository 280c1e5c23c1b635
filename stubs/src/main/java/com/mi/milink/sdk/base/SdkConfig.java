// Stand-in for the unserved Xiaomi MiLink SDK (its service is not rebuilt): where the MiLink service runs. No package of
// this build holds the service, so the package is null and the process is named after it.
package com.mi.milink.sdk.base;

public class SdkConfig {
    private static final SdkConfig instance = new SdkConfig();

    public static SdkConfig getInstance() {
        return instance;
    }

    public static String getPackageName() {
        return null;
    }

    public String getServiceProcessName() {
        return getPackageName() + ":milink";
    }
}

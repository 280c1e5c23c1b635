/*
 * Holds the application context, service id and app name for passport UI work, plus a process-wide
 * CompanyListAdapter that starts as DEFAULT.
 */
package com.xiaomi.passport.uicontroller;

import android.content.Context;

public class MiPassportUIController {

    private final Context context;
    private final String serviceId;
    private final String appName;
    private static volatile CompanyListAdapter sInstance = CompanyListAdapter.DEFAULT;

    public MiPassportUIController(Context context, String serviceId, String appName) {
        // Keeps the application context rather than the one passed in, so a short-lived caller
        // context is not held.
        this.context = context.getApplicationContext();
        this.serviceId = serviceId;
        this.appName = appName;
    }
}

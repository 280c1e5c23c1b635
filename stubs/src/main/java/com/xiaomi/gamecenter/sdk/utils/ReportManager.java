// Stand-in for the game-center SDK's event report manager (its report server is not rebuilt): events go to the log.
package com.xiaomi.gamecenter.sdk.utils;

import android.util.Log;

public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() { return INSTANCE; }

    public void report(int code, String value) { Log.i("ReportManager", code + " " + value); }
}

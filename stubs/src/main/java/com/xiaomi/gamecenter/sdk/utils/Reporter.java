// Stand-in for the game-center SDK's network-event reporter (its report server is not rebuilt): events go to the log.
package com.xiaomi.gamecenter.sdk.utils;

import android.util.Log;

public final class Reporter {
    private static final Reporter INSTANCE = new Reporter();

    public static Reporter getInstance() { return INSTANCE; }

    public void report(long timeConsume, int code, String message) {
        Log.i("Reporter", code + " " + timeConsume + "ms " + message);
    }
}

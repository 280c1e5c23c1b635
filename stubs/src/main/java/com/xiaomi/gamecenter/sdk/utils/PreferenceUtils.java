// Stand-in for the game-center SDK's preference helper: one shared-preferences file.
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

public final class PreferenceUtils {
    public static void put(Context context, String key, String value) {
        context.getSharedPreferences("mio_sdk", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}

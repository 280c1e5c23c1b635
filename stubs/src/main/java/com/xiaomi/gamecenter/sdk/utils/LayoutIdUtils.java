// Stand-in for the game-center SDK's resource lookup: a layout's id by name in the app's package.
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

public final class LayoutIdUtils {
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}

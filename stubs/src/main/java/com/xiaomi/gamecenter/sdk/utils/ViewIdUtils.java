// Stand-in for the game-center SDK's resource lookup: a view id by name in the app's package.
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

public final class ViewIdUtils {
    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}

// Stand-in for the game-center SDK's density helper.
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

public final class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

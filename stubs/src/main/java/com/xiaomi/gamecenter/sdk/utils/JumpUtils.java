// Stand-in for the game-center SDK's link opener: the URL opens in the browser.
package com.xiaomi.gamecenter.sdk.utils;

import android.app.Activity;

public final class JumpUtils {
    public static void openUrl(String url, Activity activity) { CouponRouter.openPage(activity, url); }
}

// Stand-in for the game-center SDK's coupon pages (its coupon service is not rebuilt): pages open in the
// browser, and no new-user coupon is ever granted.
package com.xiaomi.gamecenter.sdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

public final class CouponRouter {
    /** The app the coupon dialogs are shown for. */
    public static MiAppEntry appEntry;

    public static void openPage(Activity activity, String url) {
        if (activity != null && url != null) activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void receiveNewUserCoupon(Activity activity) { }
}

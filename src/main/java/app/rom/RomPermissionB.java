package app.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Floating-window permission on Meizu ROMs: the system window app op, granted in the security app's app screen.
 */
public class RomPermissionB {

    public static boolean hasPermission(Context context) {
        return RomPermissionA.checkOp(context);
    }

    public static void requestPermission(Context context) {
        RomPermissionA.open(context, new Intent("com.meizu.safe.security.SHOW_APPSEC")
                .setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity")
                .putExtra("packageName", context.getPackageName()));
    }
}

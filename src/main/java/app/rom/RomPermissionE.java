package app.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Floating-window permission on 360 ROMs: the system window app op, granted in the overlay settings screen.
 */
public class RomPermissionE {

    public static boolean hasPermission(Context context) {
        return RomPermissionA.checkOp(context);
    }

    public static void requestPermission(Context context) {
        RomPermissionA.open(context, new Intent().setClassName("com.android.settings",
                "com.android.settings.Settings$OverlaySettingsActivity"));
    }
}

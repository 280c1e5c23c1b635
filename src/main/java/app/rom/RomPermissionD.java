package app.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Floating-window permission on ColorOS ROMs: the system window app op, granted in the safe center's floating window list.
 */
public class RomPermissionD {

    public static boolean hasPermission(Context context) {
        return RomPermissionA.checkOp(context);
    }

    public static void requestPermission(Context context) {
        RomPermissionA.open(context, new Intent().setClassName("com.coloros.safecenter",
                "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"));
    }
}

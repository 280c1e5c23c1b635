package app.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Floating-window permission on MIUI ROMs: the system window app op, granted in the permission editor.
 */
public class RomPermissionC {

    public static boolean hasPermission(Context context) {
        return RomPermissionA.checkOp(context);
    }

    public static void requestPermission(Context context) {
        RomPermissionA.open(context, new Intent("miui.intent.action.APP_PERM_EDITOR")
                .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                .putExtra("extra_pkgname", context.getPackageName()));
    }
}

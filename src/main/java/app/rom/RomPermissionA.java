package app.rom;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Floating-window permission on Huawei ROMs: the system window app op, granted in the phone
 * manager's "add view" monitor.
 */
public class RomPermissionA {

    /** AppOpsManager.OP_SYSTEM_ALERT_WINDOW */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    public static boolean hasPermission(Context context) {
        return checkOp(context);
    }

    public static void requestPermission(Context context) {
        open(context, new Intent().setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity")));
    }

    /** Whether the system window app op is allowed for this app; true when it can't be read. */
    static boolean checkOp(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            return (Integer) method.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(),
                    context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Log.e("RomPermission", Log.getStackTraceString(e));
            return true;
        }
    }

    /** Opens the vendor screen, or this app's details screen when the vendor one is missing. */
    static void open(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}

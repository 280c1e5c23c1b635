package deviceinfo;

import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

/**
 * Reads a value of the system's secure settings (such as Settings.Secure.ANDROID_ID) for this app.
 */
public final class SecureSettings {

    private SecureSettings() {
    }

    public static String getString(String name) {
        return Settings.Secure.getString(Utils.getApp().getContentResolver(), name);
    }
}

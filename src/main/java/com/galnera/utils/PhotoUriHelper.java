/*
 * Builds a file-scheme Uri for a new PNG, named by the current time in milliseconds, inside
 * StoragePaths.cropCachePath. The directory is created first. Returns null when the directory
 * cannot be created, or when its path is empty, in which case a storage toast is shown.
 */
package com.galnera.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.galnera.R;

import java.io.File;
import java.util.Locale;

/**
 * 照片路径帮助类
 */
public class PhotoUriHelper {

    public static Uri createImageUri(Context context) {
        File file = new File(StoragePaths.cropCachePath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
        }
        String path = file.getPath();
        if (TextUtils.isEmpty(path)) {
            try {
                Toast.makeText(context, R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
            } catch (WindowManager.BadTokenException ignored) {
            }
            return null;
        }
        // Two calls within the same millisecond produce the same file name.
        String name = String.format(Locale.US, "%s.png", System.currentTimeMillis());
        return new Uri.Builder().scheme(ContentResolver.SCHEME_FILE)
                .appendPath(path)
                .appendPath(name).build();
    }
}

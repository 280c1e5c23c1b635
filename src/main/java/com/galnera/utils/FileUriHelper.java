package com.galnera.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Uris of local files that other apps may open (through the app's FileProvider from Android 7 on).
 */
public class FileUriHelper {

    private static final String AUTHORITY = "com.ralletia.fileprovider";

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    public static Uri getUri(Context context, File file) {
        return getUriForFile(context, file);
    }
}

/*
 * Works out absolute directory paths for the app's caches, logs and downloaded APKs. Cache folders
 * sit under the external cache directory when external storage is usable, with the internal cache
 * as fallback, and the log folder sits under internal files. The constant paths are fixed once,
 * when the class loads, while getApkPath checks storage again on every call.
 */
package com.galnera.utils;

import android.content.Context;
import android.os.Environment;

import com.galnera.base.App;

/**
 * Storage paths for all cache types.
 */
public class StoragePaths {

    // Sub-directory names
    private static final String shareCardDirName = "share_card";
    private static final String imageCacheDirName = "image_cache";
    private static final String videoCacheDirName = "video-cache";
    private static final String audioCacheDirName = "audio_cache";
    private static final String webCacheDirName = "web_cache";
    private static final String cropCacheDirName = "crop_cache";
    private static final String xlogDirName = "xlog";
    private static final String apkDirName = "apk";

    // Root paths
    private static final String externalCacheRoot = getCacheRootPath(App.getInstance());
    private static final String filesRoot = getFilesRootPath(App.getInstance());

    // Public cache paths
    public static final String imageCachePath = externalCacheRoot + "/" + imageCacheDirName;
    /**
     * Static fields initialize in declaration order, so the two root fields must stay above these,
     * and App.getInstance() must already return a context when this class is first touched.
     */
    public static final String shareCardPath = externalCacheRoot + "/" + shareCardDirName;
    public static final String videoCachePath = externalCacheRoot + "/" + videoCacheDirName;
    public static final String audioCachePath = externalCacheRoot + "/" + audioCacheDirName;
    public static final String cropCachePath = externalCacheRoot + "/" + cropCacheDirName;
    public static final String webCachePath = externalCacheRoot + "/" + webCacheDirName;

    public static final String xlogPath = filesRoot + "/" + xlogDirName;

    private static String getCacheRootPath(Context context) {
        // Storage counts as usable when it is mounted, or when the primary external storage is
        // built in rather than removable.
        boolean hasExternalStorage = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable();

        if (hasExternalStorage) {
            // getExternalCacheDir can still return null, so the internal cache is the fallback
            // here too.
            return context.getExternalCacheDir() == null
                    ? context.getCacheDir().getPath()
                    : context.getExternalCacheDir().getPath();
        }

        return context.getCacheDir().getPath();
    }





    public static String getApkPath(Context context) {
        boolean hasExternalStorage = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable();

        // Gives an empty string rather than null when storage, the context or the apk folder is
        // unavailable, so callers must check before building file paths.
        if (!hasExternalStorage || context == null || context.getExternalFilesDir(apkDirName) == null) {
            return "";
        }
        return context.getExternalFilesDir(apkDirName).getPath();
    }

    public static String getShareCardDirName() {
        return shareCardDirName;
    }

    private static String getFilesRootPath(Context context) {
        return context.getFilesDir().getPath();
    }
}

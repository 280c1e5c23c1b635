/*
 * Builds the app's file-path strings. Most are fixed once at class load from App.getInstance(): a
 * cache root with fixed subfolder names appended, and a log path under the internal files
 * directory. The APK directory is resolved on each call.
 */
package com.galnera.utils;

import android.content.Context;
import android.os.Environment;

import com.galnera.base.App;

/**
 * 缓存文件路径
 */
public class CacheFilePath {

    /**
     * Static initialisers run in textual order, so App.getInstance() must already be set when this
     * class is first used.
     */
    private static final String ROOT_CACHE_PATH = getDiskCacheDir(App.getInstance());
    private static final String XLOG_CACHE_PATH = getXLogCachePath(App.getInstance());

    private static final String IMAGE_DIR = "image_cache";

    private static final String SHARE_CARD_DIR = "share_card";

    private static final String VIDEO_DIR = "video-cache";


    private static final String APK = "apk";

    public static final String IMAGE_PATH = ROOT_CACHE_PATH + "/" + IMAGE_DIR;

    public static final String SHARE_CARD_PATH = ROOT_CACHE_PATH + "/" + SHARE_CARD_DIR;

    public static final String VIDEO_PATH = ROOT_CACHE_PATH + "/" + VIDEO_DIR;

    /**
     * AUDIO_DIR, U_CROP_DIR and WEB_VIEW_DIR are declared further down but still resolve here.
     * They are constant strings referenced through the class name, so their values are inlined
     * rather than read before initialisation.
     */
    public static final String AUDIO_PATH = ROOT_CACHE_PATH + "/" + CacheFilePath.AUDIO_DIR;

    public static final String U_CROP_PATH = ROOT_CACHE_PATH + "/" + CacheFilePath.U_CROP_DIR;

    public static final String WEB_VIEW_PATH = ROOT_CACHE_PATH + "/" + CacheFilePath.WEB_VIEW_DIR;

    private static final String AUDIO_DIR = "audio_cache";

    private static final String U_CROP_DIR = "crop_cache";

    private static final String WEB_VIEW_DIR = "web_cache";

    //XLog 日志
    private static final String X_LOG_DIR = "xlog";

    public static final String XLOG_PATH = XLOG_CACHE_PATH + "/" + X_LOG_DIR;

    //Xlog 路径，取 /files 路径
    private static String getXLogCachePath(Context context) {
        return context.getFilesDir().getPath();
    }

    private static String getDiskCacheDir(Context context) {
        String cachePath = null;
        // External cache is preferred when storage is mounted or not removable. A null external
        // cache directory, or unmounted removable storage, falls back to the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            if (context.getExternalCacheDir() == null) {
                cachePath = context.getCacheDir().getPath();
            } else {
                cachePath = context.getExternalCacheDir().getPath();
            }
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    public static String getDiskFileApkDir(Context context) {
        String cachePath = "";
        // Unlike getDiskCacheDir, there is no internal fallback. The result is an empty string
        // when external storage is unusable, the context is null, or getExternalFilesDir returns
        // null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            if (context != null) {
                if (context.getExternalFilesDir(APK) != null) {
                    cachePath = context.getExternalFilesDir(APK).getPath();
                }
            }
        }
        return cachePath;
    }

    public static String getShareCardDir(){
        // Returns only the folder name, not the full SHARE_CARD_PATH.
        return SHARE_CARD_DIR;
    }

}

/*
 * Builds fixed path strings for app folders under the external storage root and the public
 * Pictures directory, and resolves a usable directory for a DirType. getStorageDir shows a toast
 * and returns null when external storage is not mounted. Otherwise it maps the type to a
 * MediaFileUtils directory, with TYPE_PICTURE and TYPE_GALLERY sharing picturesDir. It creates
 * that directory when absent, and returns null when the type matches no case or creation fails.
 */
package com.galnera.utils;

import android.os.Environment;

import com.galnera.R;
import com.galnera.common.ToastHelper;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StorageDirs {

    private static final String ROOT_NAME = "galnera";
    private static final String SHARE_CARD_NAME = "share_card";
    private static final String IMAGE_CACHE_NAME = "image_cache";
    private static final String RECORD_VIDEO_NAME = "record_video";
    private static final String AUDIO_CACHE_NAME = "audio_cache";
    private static final String WEBVIEW_CACHE_NAME = "webview_cache";
    private static final String GALLERY_DIR_NAME = "gallery_dir";
    private static final String FILE_NAME = "file";

    /**
     * These strings are computed once, when the class is first loaded. Later changes in storage
     * state do not update them.
     */
    public static final String EXTERNAL_ROOT_DIR =
            Environment.getExternalStorageDirectory() + "/" + ROOT_NAME;

    public static final String PICTURES_DIR = Environment.getExternalStoragePublicDirectory
            (Environment.DIRECTORY_PICTURES) + File.separator + ROOT_NAME;
    public static final String IMAGE_CACHE_DIR = EXTERNAL_ROOT_DIR + "/" + IMAGE_CACHE_NAME;

    public static final String RECORD_VIDEO_DIR = EXTERNAL_ROOT_DIR + "/" + RECORD_VIDEO_NAME;
    public static final String SHARE_CARD_DIR = EXTERNAL_ROOT_DIR + "/" + SHARE_CARD_NAME;
    public static final String AUDIO_CACHE_DIR = EXTERNAL_ROOT_DIR + "/" + AUDIO_CACHE_NAME;
    public static final String WEBVIEW_CACHE_DIR = EXTERNAL_ROOT_DIR + "/" + WEBVIEW_CACHE_NAME;
    public static final String FILE_DIR = EXTERNAL_ROOT_DIR + "/" + FILE_NAME;

    /**
     * 获取不同类型文件的存储路径
     *
     * @param type {@link DirType}
     */
    public static File getStorageDir(@DirType int type) {
        // The toast is the only feedback to the user; callers such as GallerySaver simply stop
        // when they get null.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastHelper.showShortRes(R.string.check_sd_card);
            return null;
        }
        File parentFile = null;
        switch (type) {
            case DirType.TYPE_PICTURE:
                parentFile = MediaFileUtils.picturesDir;
                break;
            case DirType.TYPE_MOVIE:
                parentFile = MediaFileUtils.moviesDir;
                break;
            case DirType.TYPE_MUSIC:
                parentFile = MediaFileUtils.musicDir;
                break;
            case DirType.TYPE_DOWNLOAD:
                parentFile = MediaFileUtils.downloadsDir;
                break;
            case DirType.TYPE_GALLERY:
                parentFile = MediaFileUtils.picturesDir;
                break;
            case DirType.TYPE_DOCUMENT:
                parentFile = MediaFileUtils.documentsDir;
                break;

        }
        // A type that matches no case leaves parentFile null.
        if (parentFile == null) {
            return null;
        }
        // exists() also accepts an existing plain file with that name, which is why GallerySaver
        // additionally checks isDirectory.
        if (parentFile.exists() || parentFile.mkdirs()) {
            return parentFile;
        }
        return null;
    }

    /**
     * With source retention, the annotation only lets lint check arguments. At run time the types
     * are plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DirType {

        int TYPE_PICTURE = 1;
        int TYPE_MOVIE = 2;
        int TYPE_MUSIC = 3;
        int TYPE_DOWNLOAD = 4;
        int TYPE_GALLERY = 5;
        int TYPE_DOCUMENT = 6;

    }
}

package com.galnera.utils;

import android.content.Context;

import com.galnera.base.App;
import com.lzy.okgo.convert.FileConvert;

import java.io.File;

/**
 * Files left behind by publishing a moment.
 */
public class HXFileUtils {

    /**
     * Deletes the compressed images (Luban's cache folder) and compressed videos of the last publication.
     */
    public static void clearCache() {
        Context context = App.getInstance();
        if (context == null) return;
        if (context.getExternalCacheDir() != null) deleteChildren(new File(context.getExternalCacheDir(), "luban_disk_cache"));
        deleteChildren(new File(context.getCacheDir().getAbsolutePath() + FileConvert.DM_TARGET_FOLDER));
    }

    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) deleteChildren(file);
            file.delete();
        }
    }
}

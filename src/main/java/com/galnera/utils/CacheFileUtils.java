/*
 * Locates the app's internal cache directory and named subdirectories inside it, creating them
 * when missing. It also offers an Rx stream that empties the external root directory on an IO
 * thread and delivers the outcome on the main thread.
 */
package com.galnera.utils;

import com.galnera.base.App;

import java.io.File;

/**
 * Description：操作端上缓存快捷方案
 */
public class CacheFileUtils {

    public static rx.Observable<Boolean> clearCacheObservable() {
        return rx.Observable.just(StorageDirs.EXTERNAL_ROOT_DIR)
                .map(cacheDir -> clearCacheDir(cacheDir))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static File getAdCacheDir() {
        return getCacheSubDir("ad");
    }

    public static File getCacheDir() {
        return App.getInstance().getCacheDir();
    }

    public static File getCacheSubDir(String subDir) {
        File file = new File(App.getInstance().getCacheDir() + File.separator + subDir);
        // mkdirs also creates any missing parent directories.
        if (!file.exists()) {
            file.mkdirs();
        }

        return file;
    }

    private static Boolean clearCacheDir(String cacheDir) {
        // The boolean from deleteAllInDir is the value that clearCacheObservable emits.
        return com.blankj.utilcode.util.FileUtils.deleteAllInDir(StorageDirs.EXTERNAL_ROOT_DIR);
    }
}

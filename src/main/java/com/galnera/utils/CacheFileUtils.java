package com.galnera.utils;

import com.galnera.base.App;

import java.io.File;

/**
 * Description：操作端上缓存快捷方案
 */
public class CacheFileUtils {

    public static rx.g_2<Boolean> clearCacheObservable() {
        // The clear runs only on subscription, and a single Boolean is emitted. The string passed
        // through is ignored by clearCacheDir, which always targets EXTERNAL_ROOT_DIR.
        return rx.g_2.R2(StorageDirs.EXTERNAL_ROOT_DIR)
                .h3(cacheDir -> clearCacheDir(cacheDir))
                .B5(rx.schedulers.c_2.e())
                .N3(rx.android.schedulers.a_2.c());
    }

    public static File getAdCacheDir() {
        return getCacheSubDir("ad");
    }

    public static File getCacheDir() {
        return App.getInstance().getCacheDir();
    }

    public static File getCacheSubDir(String subDir) {
        // The subdirectory is created under the internal cache dir on demand. The returned File
        // may still not exist if mkdirs fails.
        File file = new File(App.getInstance().getCacheDir() + File.separator + subDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        return file;
    }

    private static Boolean clearCacheDir(String cacheDir) {
        return com.blankj.utilcode.util.b0_2.D(StorageDirs.EXTERNAL_ROOT_DIR);
    }
}

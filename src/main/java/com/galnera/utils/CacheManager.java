package com.galnera.utils;

import android.text.TextUtils;

import annotation.NonNull;
import annotation.WorkerThread;

import cache.CacheEntry;

import com.galnera.base.App;
import com.galnera.db.commentdraft.CommentDraftManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：处理各种Cache的工具封装
 */
public class CacheManager {

    private static CacheManager instance;

    /**
     * Lazily created singleton, guarded by double-checked locking on the class.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public rx.g_2<Object> clearAsync() {
        // The clear runs inside the subscribe callback, so nothing is deleted until the returned
        // observable is subscribed.
        return rx.g_2.N6(subscriber -> clearOnSubscribe(subscriber))
                .B5(rx.schedulers.c_2.e())
                .N3(rx.android.schedulers.a_2.c());
    }

    @WorkerThread
    private void clearAllCache() {
        com.blankj.utilcode.util.b0_2.y(App.getInstance().getCacheDir());
        com.blankj.utilcode.util.b0_2.z(StorageDirs.EXTERNAL_ROOT_DIR);
        new CommentDraftManager(App.getInstance()).deleteAll();
        clearCacheEntries();
    }

    @WorkerThread
    private void clearCacheEntries() {
        {
            // Matching keys are gathered first and removed afterwards, so Q is never called while
            // the list from M() is being walked.
            List<String> keyList = new ArrayList<>();
            for (CacheEntry entry : com.lzy.okgo.db.b_2.O().M()) {
                if (entry == null || TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                // Only entries whose keys start with one of these prefixes are removed; all other
                // cache entries survive a clear. This is a prefix match, so "aid42" and "aidX"
                // both go.
                if (entry.getKey().startsWith("aid")
                        || entry.getKey().startsWith("eventId_v3")
                        || entry.getKey().startsWith("timelineId")
                        || entry.getKey().startsWith("anthologyId")
                        || entry.getKey().startsWith("anthologyDetailAuthor")) {

                    keyList.add(entry.getKey());
                }
            }
            if (keyList.size() > 0) {
                for (String id : keyList) {
                    com.lzy.okgo.db.b_2.O().Q(id);
                }
            }
        }
    }

    private void clearOnSubscribe(rx.n_2 subscriber) {
        clearAllCache();
        // One placeholder Object is emitted and then the stream completes. Subscribers only learn
        // that the clear finished.
        subscriber.v(new Object());
        subscriber.c();
    }

    public long getPathSize(@NonNull String path) {
        if (TextUtils.isEmpty(path)) {
            return 0L;
        }
        return com.blankj.utilcode.util.b0_2.H(path);
    }

    public String getCacheSizeText() {
        long size = getCacheSize();
        // A negative total is shown as zero.
        if (size < 0) {
            return "0.00M";
        }
        if (size < 1024 * 1024 * 1024L) {
            // For example, 1,572,864 bytes is 1.5 MiB, which prints as "1.50M". Anything from 1
            // GiB upward switches to the G form. Formatting uses the default locale.
            return String.format("%.2fM", (size / (1024 * 1024.00) + 0.0005));
        }

        return String.format("%.2fG", (size / (1024 * 1024 * 1024D) + 0.0005));
    }

    /**
     * This total covers only the internal cache dir and the external root dir. Drafts and cache
     * entries removed by clearAllCache are not counted.
     */
    public long getCacheSize() {
        long cacheSize = 0;

        long dataCacheSize = com.blankj.utilcode.util.b0_2.G(App.getInstance().
                getCacheDir());
        cacheSize += dataCacheSize;

        cacheSize += com.blankj.utilcode.util.b0_2.H(StorageDirs.EXTERNAL_ROOT_DIR);
        return cacheSize;
    }
}

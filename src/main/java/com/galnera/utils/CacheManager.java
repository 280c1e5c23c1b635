/*
 * Lazy singleton that measures and clears the app's caches: the internal cache directory, the
 * external root directory, saved comment drafts and selected OkGo cache entries. clearAsync wraps
 * the full clear in an Observable that does the work on the IO scheduler and signals the main
 * thread when done. getCacheSize adds up the two directories, and getCacheSizeText formats that
 * total as megabytes or gigabytes.
 */
package com.galnera.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.lzy.okgo.cache.CacheEntity;

import com.galnera.base.App;
import com.galnera.db.commentdraft.CommentDraftManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：处理各种Cache的工具封装
 */
public class CacheManager {

    private static CacheManager instance;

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

    /**
     * When clearing finishes without throwing, the subscriber gets one Object and then
     * onCompleted, both on the main thread.
     */
    public rx.Observable<Object> clearAsync() {
        return rx.Observable.unsafeCreate(subscriber -> clearOnSubscribe(subscriber))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @WorkerThread
    private void clearAllCache() {
        // Clears in this order: internal cache files, external root files, comment drafts, then
        // matching OkGo cache entries.
        com.blankj.utilcode.util.FileUtils.deleteAllInDir(App.getInstance().getCacheDir());
        com.blankj.utilcode.util.FileUtils.deleteAllInDir(StorageDirs.EXTERNAL_ROOT_DIR);
        new CommentDraftManager(App.getInstance()).deleteAllDrafts();
        clearCacheEntries();
    }

    @WorkerThread
    private void clearCacheEntries() {
        {
            // Matching keys are gathered first and removed afterwards, so remove is never called while
            // the list from getAll() is being walked.
            List<String> keyList = new ArrayList<>();
            for (CacheEntity entry : com.lzy.okgo.db.CacheManager.getInstance().getAll()) {
                if (entry == null || TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                // Only entries whose keys start with one of these five prefixes are removed. Every
                // other OkGo cache entry is kept.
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
                    com.lzy.okgo.db.CacheManager.getInstance().remove(id);
                }
            }
        }
    }

    /**
     * Runs on the subscriber's thread, which subscribeOn in clearAsync makes an IO thread, so the
     * blocking deletes stay off the main thread.
     */
    private void clearOnSubscribe(rx.Subscriber subscriber) {
        clearAllCache();
        subscriber.onNext(new Object());
        subscriber.onCompleted();
    }

    public long getPathSize(@NonNull String path) {
        // An empty path returns 0 without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return 0L;
        }
        return com.blankj.utilcode.util.FileUtils.getLength(path);
    }

    /**
     * Below 1 GiB the size is shown in MiB, otherwise in GiB, with two decimals after adding
     * 0.0005. For example, 5,242,880 bytes gives 5.0005 and shows 5.00M, and a negative size shows
     * 0.00M.
     */
    public String getCacheSizeText() {
        long size = getCacheSize();
        if (size < 0) {
            return "0.00M";
        }
        if (size < 1024 * 1024 * 1024L) {
            return String.format("%.2fM", (size / (1024 * 1024.00) + 0.0005));
        }

        return String.format("%.2fG", (size / (1024 * 1024 * 1024D) + 0.0005));
    }

    public long getCacheSize() {
        // Byte total of the internal cache directory plus the external root directory.
        long cacheSize = 0;

        long dataCacheSize = com.blankj.utilcode.util.FileUtils.getLength(App.getInstance().
                getCacheDir());
        cacheSize += dataCacheSize;

        cacheSize += com.blankj.utilcode.util.FileUtils.getLength(StorageDirs.EXTERNAL_ROOT_DIR);
        return cacheSize;
    }
}

package com.galnera.module.news;

import com.galnera.component.cache.CacheKey;
import com.galnera.component.net.model.NewsFeedListWrapper;
import com.lzy.okgo.db.CacheManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the recommend feed preloaded at start until the first news page takes it, and tells whether a
 * channel's first feed page is in the response cache.
 */
public class NewsDataCacheManager {
    private static final NewsDataCacheManager INSTANCE = new NewsDataCacheManager();

    private NewsFeedListWrapper mRecommendNewsData;

    public static NewsDataCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void productRecommendNewsData(NewsFeedListWrapper data) {
        mRecommendNewsData = data;
    }

    public synchronized NewsFeedListWrapper getCacheRecommendNewsData() {
        return mRecommendNewsData;
    }

    public synchronized void consumeRecommendNewsData() {
        mRecommendNewsData = null;
    }

    /**
     * Emits true when the first page of the channel's normal feed (cursor 0, the key NewsDataRepo caches
     * it under) is stored.
     */
    public Observable<Boolean> getQueryCacheObservable(final int channelId) {
        final String key = channelId == 1
                ? CacheKey.getCacheKeyWithLastDateline(CacheKey.CACHE_NEWS_NORMAL_LIST, 0)
                : CacheKey.getChannelCacheKeyWithLastDateline(CacheKey.CACHE_NEWS_CHANNEL_NORMAL_LIST, channelId, 0);
        return Observable.fromCallable(() -> CacheManager.getInstance().get(key) != null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

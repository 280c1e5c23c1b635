/*
 * Each method builds a lazy OkGo POST with the common request parameters and the collection id,
 * parses the JSON reply into an HttpResponse of its page model, and returns an Observable of
 * Response. Detail pages and author pages are cached under CacheKey keys built from the id and the
 * page number. The agree call sets no cache at all.
 */
package com.galnera.module.article.model;

import com.galnera.component.cache.CacheKey;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.module.article.info.CorpusAuthorEntity;
import com.galnera.module.article.info.CorpusDetailInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import netparams.RequestParams;
import rx.Observable;

/**
 * Requests of the corpus (anthology) detail page.
 */
public class CorpusModel {

    /**
     * First page of the detail, cached per corpus and user: a cached copy may arrive before the
     * network one.
     */
    public Observable<Response<HttpResponse<CorpusDetailInfo>>> getCorpusData(String id) {
        // Uses the same cache key as the load-more request for page 1, so either call can fill the
        // cache the other reads.
        return OkGo.<HttpResponse<CorpusDetailInfo>>post(UrlLoader.load(NetworkConstants.getCollectionDetail()))
                .params(RequestParams.buildCommonParams())
                .params("collection_id", id)
                .cacheKey(CacheKey.getAnthologyCacheKey(id, 1))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .converter(new JsonConverter<HttpResponse<CorpusDetailInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CorpusDetailInfo>>());
    }

    /**
     * A later page of articles, after the article whose pageSort is given.
     */
    public Observable<Response<HttpResponse<CorpusDetailInfo>>> getCorpusData(String id, int page, long pageSort, int pageSize) {
        // last_dateline carries pageSort next to the page number. Each page is cached under its
        // own key; for example, collection "12" page 3 uses getAnthologyCacheKey("12", 3), so
        // pages never overwrite one another.
        return OkGo.<HttpResponse<CorpusDetailInfo>>post(UrlLoader.load(NetworkConstants.getCollectionArticleLoadMore()))
                .params(RequestParams.buildCommonParams())
                .params("collection_id", id)
                .params("page", page)
                .params("last_dateline", pageSort)
                .params("pagesize", pageSize)
                .cacheKey(CacheKey.getAnthologyCacheKey(id, page))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .converter(new JsonConverter<HttpResponse<CorpusDetailInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CorpusDetailInfo>>());
    }

    /**
     * One page of the corpus authors; the cached page is used only when the request fails.
     */
    public Observable<Response<HttpResponse<CorpusAuthorEntity>>> getAuthorList(String id, int page, int pageSize) {
        // With REQUEST_FAILED_READ_CACHE, the subscriber gets the network reply when the request
        // works. A successful reply is stored under the page key, so a later failure can fall back
        // to it.
        return OkGo.<HttpResponse<CorpusAuthorEntity>>post(UrlLoader.load(NetworkConstants.getCollectionAuthorList()))
                .params(RequestParams.buildCommonParams())
                .params("collection_id", id)
                .params("page", page)
                .params("pagesize", pageSize)
                .cacheKey(CacheKey.getAnthologyAuthorCacheKey(id, page))
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .converter(new JsonConverter<HttpResponse<CorpusAuthorEntity>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CorpusAuthorEntity>>());
    }

    /**
     * @param cancel true withdraws an earlier agree
     */
    public Observable<Response<HttpResponse<CommunalEntity>>> reqCorpusAgree(String id, boolean cancel) {
        // Only the URL depends on cancel; the parameters and the reply type are the same for both.
        // No cache key or mode is set, so the reply is never read from cache.
        return OkGo.<HttpResponse<CommunalEntity>>post(UrlLoader.load(cancel ? NetworkConstants.reqCorpusUnAgree() : NetworkConstants.reqCorpusAgree()))
                .params(RequestParams.buildCommonParams())
                .params("collection_id", id)
                .converter(new JsonConverter<HttpResponse<CommunalEntity>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommunalEntity>>());
    }
}

/*
 * Builds the RxJava pipelines that fetch the news tab's data over OkGo POST requests: focus
 * banners, normal, recommended and fixed-position feed pages, recommended reading articles, hot
 * articles and newest moments. Most requests use REQUEST_FAILED_READ_CACHE with a cache key built
 * from the channel and paging time, so a failed network call falls back to the last stored copy.
 * reqGetFeedListWithAD zips the requests needed for a refresh or a load-more and passes the raw
 * responses to transformFeedData. That step deduplicates them against the adapter's current items
 * and merges in BC data, after which the chain reports BC exposure and marks read articles.
 * preloadNewsFeedData runs the channel 1 refresh ahead of time and hands its result to
 * NewsDataCacheManager. The class holds no fields, so instances share no state.
 */
package com.galnera.module.news;

import android.text.TextUtils;

import cn.zenvabex.bc.manager.BCManager;
import cn.zenvabex.bc.model.BCData;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.component.baichuan.BcModel;
import com.galnera.component.baichuan.BcUtils;
import com.galnera.component.baichuan.handler.NewsFeedListHandlerV2;
import com.galnera.component.cache.CacheKey;
import com.galnera.component.controller.FeedsDistinctController;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BannerItem;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.model.FeedList;
import com.galnera.component.net.model.NewestMoment;
import com.galnera.component.net.model.NewsBannerWrapper;
import com.galnera.component.net.model.NewsFeedListWrapper;
import netparams.RequestParams;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.module.news.datatransformer.ChannelDataTransformer;
import com.galnera.utils.ArticleJudge;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func4;
import rx.functions.Func5;
import rx.schedulers.Schedulers;

/**
 * 获取资讯列表数据
 */
public class NewsDataRepo extends BaseModel {
    /**
     * Returns a fresh instance on every call; because the class keeps no fields, any instance
     * behaves the same.
     */
    public static NewsDataRepo newInstance() {
        return new NewsDataRepo();
    }

    /**
     * 资讯顶部焦点图接口
     */
    public Observable<Response<HttpResponse<List<BannerItem>>>> reqGetNewsBannerListObservable(int channelId) {
        // With REQUEST_FAILED_READ_CACHE the network is tried first, and the copy stored under the
        // per-channel banner key is delivered only when that request fails, so each channel keeps
        // its own fallback banners.
        return OkGo.<HttpResponse<List<BannerItem>>>post(UrlLoader.load(NetworkConstants.getNewsBannerListUrl()))
                .cacheKey(CacheKey.getChannelBannerCacheKey(channelId))
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params(RequestParams.buildCommonParams())
                .params("platform", "Android")
                .params("channel_id", channelId)
                .converter(new JsonConverter<HttpResponse<List<BannerItem>>>() {

                })
                .adapt(new ObservableResponse<HttpResponse<List<BannerItem>>>());
    }

    /**
     * 资讯首页流接口
     */
    public Observable<Response<HttpResponse<FeedList>>> reqGetFirstPageNormalFeedList() {
        // Refreshes the main normal stream with last_dateline 0. The filter drops null and
        // cache-sourced responses, so when the network fails this observable delivers nothing
        // instead of the cached page.
        return reqGetNormalArticleFeedList(0).filter(new Func1<Response<HttpResponse<FeedList>>, Boolean>() {
            @Override
            public Boolean call(Response<HttpResponse<FeedList>> response) {
                return response != null && !response.isFromCache();
            }
        });
    }

    /**
     * Returns the recommended reading articles. The keyword only decides the page size and is not
     * sent. The chain never errors: empty, null and failed results all become an empty list.
     */
    public Observable<List<FeedItem>> getRecommendReadingArticleObservable(String keyword) {
        final HttpParams params = new HttpParams();
        params.put(RequestParams.buildCommonParams());
        // An empty or null keyword asks for 3 items; any other keyword asks for 1.
        params.put("pageSize", TextUtils.isEmpty(keyword) ? 3 : 1);
        return OkGo.<HttpResponse<List<FeedItem>>>post(UrlLoader.load(NetworkConstants.getRecommendArticle()))
                .params(params)
                .converter(new JsonConverter<HttpResponse<List<FeedItem>>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<List<FeedItem>>>())
                .map(new Func1<Response<HttpResponse<List<FeedItem>>>, List<FeedItem>>() {
                    @Override
                    public List<FeedItem> call(Response<HttpResponse<List<FeedItem>>> listResponse) {
                        // A missing response, body or data list maps to a new empty list, so the
                        // next step always receives a non-null list.
                        if (listResponse == null
                                || listResponse.body() == null
                                || ObjectUtils.isEmpty(listResponse.body().data)) {
                            return new ArrayList<>();
                        }
                        return listResponse.body().data;
                    }
                })
                .map(new Func1<List<FeedItem>, List<FeedItem>>() {
                    @Override
                    public List<FeedItem> call(List<FeedItem> feedItemList) {
                        // Empty lists skip the flagging loop and are passed on as they are.
                        if (ObjectUtils.isEmpty(feedItemList)) {
                            return feedItemList;
                        }
                        for (FeedItem feedItem : feedItemList) {
                            if (feedItem == null) {
                                continue;
                            }
                            // Flags each item so later code can tell recommended-reading entries
                            // apart from ordinary feed items; null entries are skipped and stay in
                            // the list.
                            feedItem.isRecommendReadingArticle = true;
                        }
                        return feedItemList;
                    }
                })
                .onErrorReturn(new Func1<Throwable, List<FeedItem>>() {
                    @Override
                    public List<FeedItem> call(Throwable throwable) {
                        // Any network or parse error is swallowed and becomes an empty list, so
                        // subscribers see onNext followed by completion instead of onError.
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * 资讯首页推荐流接口
     */
    public Observable<Response<HttpResponse<FeedList>>> reqGetFirstPageRecommendFeedList() {
        // Same as the normal first page, but for the recommend stream with recommend_time 0;
        // cached fallbacks are filtered out, so only a live network response is emitted.
        return reqGetRecommendArticleFeedList(0).filter(new Func1<Response<HttpResponse<FeedList>>, Boolean>() {
            @Override
            public Boolean call(Response<HttpResponse<FeedList>> response) {
                return response != null && !response.isFromCache();
            }
        });
    }

    /**
     * 资讯普通流
     * <p>
     * 刷新时lastDateline使用0
     */
    private Observable<Response<HttpResponse<FeedList>>> reqGetNormalArticleFeedList(long lastDateline) {
        // lastDateline is 0 on refresh; otherwise it is the dateline of the last normal item
        // already shown, as computed in reqGetFeedListWithAD.
        final HttpParams params = new HttpParams();
        params.put(RequestParams.buildCommonParams());
        params.put("last_dateline", lastDateline);
        // The cache key is built from the list prefix and lastDateline, so the refresh request and
        // the load-more requests are looked up under keys that include their paging time.
        return OkGo.<HttpResponse<FeedList>>post(UrlLoader.load(NetworkConstants.getNewsCommonFeedsV2()))
                .cacheKey(CacheKey.getCacheKeyWithLastDateline("cache_news_normal_list", lastDateline))
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params(params)
                .converter(new JsonConverter<HttpResponse<FeedList>>(true) {

                })
                .adapt(new ObservableResponse<HttpResponse<FeedList>>());
    }

    /**
     * Channel variant of the normal stream. It sends channel_id and common_time and caches under a
     * key built from the prefix, the channel and the time.
     */
    public Observable<Response<HttpResponse<FeedList>>> reqGetChannelNormalArticleFeedList(int channelId, long commonTime) {
        final HttpParams params = new HttpParams();
        params.put(RequestParams.buildCommonParams());
        params.put("channel_id", channelId);
        // common_time is 0 on refresh and, on load-more, the last normal dateline found in the
        // adapter data.
        params.put("common_time", commonTime);
        return OkGo.<HttpResponse<FeedList>>post(UrlLoader.load(NetworkConstants.getNewsChannelCommonFeeds()))
                .cacheKey(CacheKey.getChannelCacheKeyWithLastDateline("cache_news_channel_normal_list", channelId, commonTime))
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params(params)
                .converter(new JsonConverter<HttpResponse<FeedList>>(true) {

                })
                .adapt(new ObservableResponse<HttpResponse<FeedList>>());
    }

    /**
     * 资讯推荐流
     */
    private Observable<Response<HttpResponse<FeedList>>> reqGetRecommendArticleFeedList(long recommendTime) {
        // Recommend stream paged by recommend_time, which is 0 on refresh and the last recommended
        // item's dateline on load-more.
        final HttpParams params = new HttpParams();
        params.put(RequestParams.buildCommonParams());
        params.put("recommend_time", recommendTime);
        // Each recommend page asks the server for 8 items.
        params.put("pagesize", 8);
        return OkGo.<HttpResponse<FeedList>>post(UrlLoader.load(NetworkConstants.getRecommendFeedsUrl()))
                .cacheKey(CacheKey.getCacheKeyWithLastDateline("cache_news_recommend_list", recommendTime))
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params(params)
                .converter(new JsonConverter<HttpResponse<FeedList>>(true) {

                })
                .adapt(new ObservableResponse<HttpResponse<FeedList>>());
    }

    /**
     * Channel variant of the recommend stream: the same 8-item page and recommend_time paging,
     * plus channel_id, with a cache key that also includes the channel.
     */
    private Observable<Response<HttpResponse<FeedList>>> reqGetChannelRecommendArticleFeedList(int channelId, long recommendTime) {
        final HttpParams params = new HttpParams();
        params.put(RequestParams.buildCommonParams());
        params.put("channel_id", channelId);
        params.put("recommend_time", recommendTime);
        params.put("pagesize", 8);
        return OkGo.<HttpResponse<FeedList>>post(UrlLoader.load(NetworkConstants.getNewsChannelRecommendFeeds()))
                .cacheKey(CacheKey.getChannelCacheKeyWithLastDateline("cache_news_channel_recommend_list", channelId, recommendTime))
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params(params)
                .converter(new JsonConverter<HttpResponse<FeedList>>(true) {

                })
                .adapt(new ObservableResponse<HttpResponse<FeedList>>());
    }

    /**
     * 资讯固定位置文章集合列表
     */
    private Observable<Response<HttpResponse<FeedList>>> reqGetNewsFixedPositionCollectionList(int cid) {
        // Loads the fixed-position collection for a channel. It takes no paging time, and
        // reqGetFeedListWithAD requests it only on a first-page refresh.
        final HttpParams params = new HttpParams();
        params.put(RequestParams.buildCommonParams());
        params.put("cid", cid);
        // The key appends cid directly to the prefix, e.g. cid 5 gives
        // "cache_news_fixed_collection_list_5", so each channel has its own fallback copy.
        return OkGo.<HttpResponse<FeedList>>post(UrlLoader.load(NetworkConstants.getNewsFixedPositionCollectionList()))
                .cacheKey("cache_news_fixed_collection_list_" + cid)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params(params)
                .converter(new JsonConverter<HttpResponse<FeedList>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<FeedList>>());
    }

    /**
     * Merges up to three feed responses into one wrapper. Any response may be null; load-more
     * passes null for the fixed list, banners and moments. Each response is used only when its
     * data list is non-empty. On a first page or with empty adapter data the lists are taken
     * whole; otherwise each is deduplicated against originAdapterData. The channel's BC data is
     * fetched here and handed, with the three lists, to NewsFeedListHandlerV2, which builds the
     * final list.
     */
    private NewsFeedListWrapper transformFeedData(final int channelId,
                                                  boolean isFirstPage,
                                                  boolean isPreload,
                                                  final List<FeedItem> originAdapterData,
                                                  Response<HttpResponse<FeedList>> normalFeedListResponse,
                                                  Response<HttpResponse<FeedList>> recommendFeedListResponse,
                                                  Response<HttpResponse<FeedList>> fixedPosCollectionListResponse,
                                                  List<BannerItem> bannerItemList,
                                                  Response<HttpResponse<NewsMomentInfo>> newestMomentResponse) {
        // BC items are looked up by the channel code derived from channelId and then filtered for
        // feed use before merging.
        List<BCData> bcDataList = BcUtils.filterFeedBcDataList(BCManager.getInstance(App.getInstance())
                .getDataByChannelCode(BcUtils.getBcChannelId(channelId)));
        List<FeedItem> normalFeedList = new ArrayList<>();
        List<FeedItem> recommendFeedList = new ArrayList<>();
        List<FeedItem> fixedCollectionList = new ArrayList<>();
        boolean isFromCache = false;
        if (normalFeedListResponse != null
                && normalFeedListResponse.body() != null
                && normalFeedListResponse.body().data != null
                && !ObjectUtils.isEmpty(normalFeedListResponse.body().data.datalist)) {
            // On refresh the new page replaces the adapter contents, so no dedup against old items
            // is done. On load-more the same article could otherwise appear twice.
            if (ObjectUtils.isEmpty(originAdapterData) || isFirstPage) {
                normalFeedList.addAll(normalFeedListResponse.body().data.datalist);
            } else {
                // Two passes: distinct removes items already present in the adapter data, then
                // distinctBySpecificRule checks what is left against the adapter data by a further
                // rule.
                FeedsDistinctController distinctController = new FeedsDistinctController();
                // 先在当前数据中去重
                List<FeedItem> currentFeedItemList = distinctController.distinct(originAdapterData, normalFeedListResponse.body().data.datalist);
                // 然后在当前请求的数据上进行去重
                List<FeedItem> finalFeedItemList = distinctController.distinctBySpecificRule(originAdapterData, currentFeedItemList);
                normalFeedList.addAll(finalFeedItemList);
            }
            // Only the normal list sets isFromCache directly; the later lists can only clear it.
            // If the normal list is missing or empty, isFromCache stays false whatever the other
            // lists are.
            isFromCache = normalFeedListResponse.isFromCache();
        }
        if (recommendFeedListResponse != null
                && recommendFeedListResponse.body() != null
                && recommendFeedListResponse.body().data != null
                && !ObjectUtils.isEmpty(recommendFeedListResponse.body().data.datalist)) {
            if (ObjectUtils.isEmpty(originAdapterData) || isFirstPage) {
                recommendFeedList.addAll(recommendFeedListResponse.body().data.datalist);
            } else {
                FeedsDistinctController distinctController = new FeedsDistinctController();
                // 先在当前数据中去重
                List<FeedItem> currentFeedItemList = distinctController.distinct(originAdapterData, recommendFeedListResponse.body().data.datalist);
                // 然后在当前请求的数据上进行去重
                List<FeedItem> finalFeedItemList = distinctController.distinctBySpecificRule(originAdapterData, currentFeedItemList);
                recommendFeedList.addAll(finalFeedItemList);
            }
            // Because of the AND, the wrapper counts as cached only when every list that is
            // present came from cache; e.g. normal from cache and recommend from network gives
            // true && false = false.
            isFromCache = isFromCache && recommendFeedListResponse.isFromCache();
        }
        if (fixedPosCollectionListResponse != null
                && fixedPosCollectionListResponse.body() != null
                && fixedPosCollectionListResponse.body().data != null
                && !ObjectUtils.isEmpty(fixedPosCollectionListResponse.body().data.datalist)) {
            if (ObjectUtils.isEmpty(originAdapterData) || isFirstPage) {
                fixedCollectionList.addAll(fixedPosCollectionListResponse.body().data.datalist);
            } else {
                FeedsDistinctController distinctController = new FeedsDistinctController();
                // 先在当前数据中去重
                List<FeedItem> currentFeedItemList = distinctController.distinct(originAdapterData, fixedPosCollectionListResponse.body().data.datalist);
                // 然后在当前请求的数据上进行去重
                List<FeedItem> finalFeedItemList = distinctController.distinctBySpecificRule(originAdapterData, currentFeedItemList);
                fixedCollectionList.addAll(finalFeedItemList);
            }
            isFromCache = isFromCache && fixedPosCollectionListResponse.isFromCache();
        }
        // hasData is checked after deduplication, so a load-more page whose items were all already
        // shown reports no data even though the server returned items.
        boolean hasData = ObjectUtils.isNotEmpty(normalFeedList)
                || ObjectUtils.isNotEmpty(recommendFeedList)
                || ObjectUtils.isNotEmpty(fixedCollectionList);

        // The handler receives the deduplicated lists and the filtered BC data. The list it
        // returns is what the wrapper carries and what later steps mark as read.
        List<FeedItem> feedItemList = new NewsFeedListHandlerV2(
                channelId,
                isFirstPage,
                isPreload,
                originAdapterData,
                normalFeedList,
                recommendFeedList,
                fixedCollectionList,
                bcDataList
        ).getProcessedFeedList();
        // Banners and the moments response pass through untouched. Both are null on load-more, and
        // the moments response is also null for channels other than 1.
        return new NewsFeedListWrapper(
                isFirstPage,
                isFromCache,
                hasData,
                feedItemList,
                bannerItemList,
                newestMomentResponse
        );
    }

    /**
     * 资讯首页聚合接口：焦点图 + 顶部快讯 + 普通列表 + 推荐列表 + 固定位置文章
     *
     * @param channelId      所属频道
     * @param isFirstPage    true——首页刷新；false——加载更多
     * @param originFeedData adapter原始数据，可为null
     */
    public Observable<NewsFeedListWrapper> reqGetFeedListWithAD(final int channelId,
                                                                final boolean isFirstPage,
                                                                final boolean isPreload,
                                                                final List<FeedItem> originFeedData) {
        // On refresh both paging times are 0. On load-more they come from the last normal and the
        // last recommended items in the adapter data, so each stream continues where it stopped.
        final long lastNormalFeedDateline = isFirstPage ? 0L : ArticleJudge.getLastNormalFeedDateline(originFeedData);
        final long lastRecommendFeedDateline = isFirstPage ? 0L : ArticleJudge.getLastRecommendFeedDateline(originFeedData);

        // There are four cases. A channel 1 refresh zips five requests, including banners and
        // newest moments; another channel's refresh zips four on the channel endpoints. Load-more
        // in either case zips only the normal and recommend streams. zip emits only after every
        // source has emitted, so if any source emits nothing, the whole result emits nothing.
        return (isFirstPage ?
                (1 == channelId ?
                        // 首页频道刷新
                        Observable.zip(
                                reqGetNormalArticleFeedList(lastNormalFeedDateline),
                                reqGetRecommendArticleFeedList(lastRecommendFeedDateline),
                                reqGetNewsFixedPositionCollectionList(channelId),
                                reqGetFocusListWithBcData(channelId),
                                reqNewsNewestMomentV2(),
                                new Func5<
                                        Response<HttpResponse<FeedList>>,
                                        Response<HttpResponse<FeedList>>,
                                        Response<HttpResponse<FeedList>>,
                                        List<BannerItem>,
                                        Response<HttpResponse<NewsMomentInfo>>,
                                        NewsFeedListWrapper
                                        >() {
                                    @Override
                                    public NewsFeedListWrapper call(
                                            Response<HttpResponse<FeedList>> normalFeedListResponse,
                                            Response<HttpResponse<FeedList>> recommendFeedListResponse,
                                            Response<HttpResponse<FeedList>> fixedPosCollectionListResponse,
                                            List<BannerItem> bannerItemList,
                                            Response<HttpResponse<NewsMomentInfo>> newestNewsResponse) {
                                        // isFirstPage is passed as a literal true because this
                                        // branch runs only on refresh.
                                        return transformFeedData(channelId,
                                                true,
                                                isPreload,
                                                originFeedData,
                                                normalFeedListResponse,
                                                recommendFeedListResponse,
                                                fixedPosCollectionListResponse,
                                                bannerItemList,
                                                newestNewsResponse);
                                    }
                                })
                        :

                        // 频道首页刷新
                        Observable.zip(
                                // 频道需要频道id，刷新时common_time=0
                                reqGetChannelNormalArticleFeedList(channelId, lastNormalFeedDateline),
                                reqGetChannelRecommendArticleFeedList(channelId, lastRecommendFeedDateline),
                                reqGetNewsFixedPositionCollectionList(channelId),
                                // 频道焦点图
                                reqGetFocusListWithBcData(channelId),
                                new Func4<
                                        Response<HttpResponse<FeedList>>,
                                        Response<HttpResponse<FeedList>>,
                                        Response<HttpResponse<FeedList>>,
                                        List<BannerItem>,
                                        NewsFeedListWrapper
                                        >() {
                                    @Override
                                    public NewsFeedListWrapper call(
                                            Response<HttpResponse<FeedList>> normalFeedListResponse,
                                            Response<HttpResponse<FeedList>> recommendFeedListResponse,
                                            Response<HttpResponse<FeedList>> collectionFeedListResponse,
                                            List<BannerItem> bannerItemList) {
                                        // 频道资讯列表数据转换
                                        Response<HttpResponse<FeedList>> newNormalFeedListResponse = transformResponseToChannelData(normalFeedListResponse);
                                        Response<HttpResponse<FeedList>> newRecommendFeedListResponse = transformResponseToChannelData(recommendFeedListResponse);
                                        // Channel responses are converted into the feed format
                                        // before merging. The fixed collection list is passed
                                        // unconverted, and no moments response is requested for
                                        // channels other than 1.
                                        return transformFeedData(channelId,
                                                true,
                                                isPreload,
                                                originFeedData,
                                                newNormalFeedListResponse,
                                                newRecommendFeedListResponse,
                                                collectionFeedListResponse,
                                                bannerItemList,
                                                null);
                                    }
                                })
                )
                :
                // 加载更多
                (1 == channelId ?
                        // 主Tab加载更多，普通列表 + 推荐列表
                        Observable.zip(
                                reqGetNormalArticleFeedList(lastNormalFeedDateline),
                                reqGetRecommendArticleFeedList(lastRecommendFeedDateline),
                                new Func2<
                                        Response<HttpResponse<FeedList>>,
                                        Response<HttpResponse<FeedList>>,
                                        NewsFeedListWrapper
                                        >() {
                                    @Override
                                    public NewsFeedListWrapper call(
                                            Response<HttpResponse<FeedList>> normalFeedListResponse,
                                            Response<HttpResponse<FeedList>> recommendFeedListResponse) {
                                        // Load-more passes null for the fixed list, banners and
                                        // moments, so the wrapper carries only the newly merged
                                        // page.
                                        return transformFeedData(channelId,
                                                false,
                                                isPreload,
                                                originFeedData,
                                                normalFeedListResponse,
                                                recommendFeedListResponse,
                                                null,
                                                null,
                                                null);
                                    }
                                })
                        :

                        // 频道加载更多
                        Observable.zip(
                                reqGetChannelNormalArticleFeedList(channelId, lastNormalFeedDateline),
                                reqGetChannelRecommendArticleFeedList(
                                        channelId,
                                        lastRecommendFeedDateline),
                                new Func2<
                                        Response<HttpResponse<FeedList>>,
                                        Response<HttpResponse<FeedList>>,
                                        NewsFeedListWrapper
                                        >() {
                                    @Override
                                    public NewsFeedListWrapper call(
                                            Response<HttpResponse<FeedList>> normalFeedListResponse,
                                            Response<HttpResponse<FeedList>> recommendFeedListResponse) {
                                        // 频道资讯列表数据转换
                                        Response<HttpResponse<FeedList>> newNormalFeedListResponse = transformResponseToChannelData(normalFeedListResponse);
                                        Response<HttpResponse<FeedList>> newRecommendFeedListResponse = transformResponseToChannelData(recommendFeedListResponse);
                                        // Same as the main load-more, except that the channel
                                        // endpoints are used and their items are converted first.
                                        return transformFeedData(channelId,
                                                false,
                                                isPreload,
                                                originFeedData,
                                                newNormalFeedListResponse,
                                                newRecommendFeedListResponse,
                                                null,
                                                null,
                                                null);
                                    }
                                })
                ))
                // 易点击数据的点击量和曝光量一次性调用点击或曝光接口
                .map(new Func1<NewsFeedListWrapper, NewsFeedListWrapper>() {
                    // Reports all BC items carried by the wrapper in one call before the result
                    // reaches the subscriber.
                    @Override
                    public NewsFeedListWrapper call(NewsFeedListWrapper newsFeedListWrapper) {
                        // 频道信息流易点击数据
                        new BcModel().uploadClickOrShow(newsFeedListWrapper.getBcDataList(), true);
                        return newsFeedListWrapper;
                    }
                })
                .map(new Func1<NewsFeedListWrapper, NewsFeedListWrapper>() {
                    @Override
                    public NewsFeedListWrapper call(NewsFeedListWrapper wrapper) {
                        // A null wrapper is passed on unchanged.
                        if (wrapper == null) {
                            return wrapper;
                        }
                        // 标识阅读状态
                        if (!ObjectUtils.isEmpty(wrapper.getFeedItemList())) {
                            // The read-status lookup runs inside the chain, on whatever thread the
                            // chain is using; preloadNewsFeedData subscribes on Schedulers.io().
                            wrapper.setFeedItemList(
                                    HxReadRecorder.newInstance(App.getInstance())
                                            .fillArticleReadStatusSync(wrapper.getFeedItemList()));
                        }
                        return wrapper;
                    }
                })
                .onErrorReturn(new Func1<Throwable, NewsFeedListWrapper>() {
                    @Override
                    public NewsFeedListWrapper call(Throwable throwable) {
                        // Any error from the requests or the merging becomes a single null item,
                        // so subscribers see a null in onNext rather than a call to onError.
                        return null;
                    }
                });

    }

    /**
     * Rewrites the data list of the given response in place with the channel transformer and
     * returns the same object. Null responses and empty lists are returned unchanged.
     */
    private Response<HttpResponse<FeedList>> transformResponseToChannelData(Response<HttpResponse<FeedList>> response) {
        if (response != null
                && response.body() != null
                && response.body().data != null
                && !ObjectUtils.isEmpty(response.body().data.datalist)) {
            response.body().data.datalist = ChannelDataTransformer.newInstance().transform(response.body().data.datalist);
        }
        return response;
    }

    /**
     * 资讯列表上的快讯列表
     */
    public Observable<List<NewestMoment>> reqNewsNewestMoment() {
        // Moments request that unwraps the body to a list. It uses the same cache key,
        // "cache_news_newest_24", as reqNewsNewestMomentV2, but parses the body as a list rather
        // than as NewsMomentInfo.
        return OkGo.<HttpResponse<List<NewestMoment>>>post(UrlLoader.load(NetworkConstants.getNewsNewestMoment()))
                .params(RequestParams.buildCommonParams())
                .cacheKey("cache_news_newest_24")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .converter(new JsonConverter<HttpResponse<List<NewestMoment>>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<List<NewestMoment>>>())
                .map(new Func1<Response<HttpResponse<List<NewestMoment>>>, List<NewestMoment>>() {
                    @Override
                    public List<NewestMoment> call(Response<HttpResponse<List<NewestMoment>>> response) {
                        if (response != null
                                && response.body() != null &&
                                !ObjectUtils.isEmpty(response.body().data)) {
                            return response.body().data;
                        }
                        // An empty or missing list maps to null, so subscribers receive a null
                        // item rather than an empty list.
                        return null;
                    }
                });
    }

    public Observable<Response<HttpResponse<NewsMomentInfo>>> reqNewsNewestMomentV2() {
        // Returns the raw response, so the channel 1 refresh in reqGetFeedListWithAD can pass it
        // into the wrapper unchanged.
        return OkGo.<HttpResponse<NewsMomentInfo>>post(UrlLoader.load(NetworkConstants.getNewsNewestMoment()))
                .params(RequestParams.buildCommonParams())
                .cacheKey("cache_news_newest_24")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .converter(new JsonConverter<HttpResponse<NewsMomentInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<NewsMomentInfo>>());
    }

    /**
     * 接口：焦点图接口 + 易点击数据
     */
    public Observable<List<BannerItem>> reqGetFocusListWithBcData(int channelId) {
        // Combines the channel's banner list with the BC focus data, reports BC exposure and
        // returns the merged banner list.
        return reqGetNewsBannerListObservable(channelId)
                .map(new Func1<Response<HttpResponse<List<BannerItem>>>, List<BannerItem>>() {
                    @Override
                    public List<BannerItem> call(Response<HttpResponse<List<BannerItem>>> response) {
                        // A missing response or body yields null banners, which are still zipped
                        // with the BC data.
                        if (response == null || response.body() == null) {
                            return null;
                        }

                        return response.body().data;
                    }
                })
                .zipWith(new BcModel().getNewsFocusBcDataList(channelId), new Func2<List<BannerItem>, List<BCData>, NewsBannerWrapper>() {
                    // zipWith pairs the first banner emission with the first BC emission. If
                    // either emits nothing, no banner list is produced, and the refresh zip in
                    // reqGetFeedListWithAD emits nothing either.
                    @Override
                    public NewsBannerWrapper call(List<BannerItem> bannerItems, List<BCData> bcDatas) {
                        return new NewsBannerWrapper(bannerItems, bcDatas);
                    }
                })
                // 易点击数据的点击量和曝光量一次性调用点击或曝光接口
                .map(new Func1<NewsBannerWrapper, List<BannerItem>>() {
                    @Override
                    public List<BannerItem> call(NewsBannerWrapper newsBannerWrapper) {
                        // Exposure for the focus BC data is reported here, separately from the
                        // feed BC data reported in reqGetFeedListWithAD.
                        new BcModel().uploadClickOrShow(newsBannerWrapper.getBcDataList(), true);
                        return newsBannerWrapper.getBannerItemListWithAD();
                    }
                });
    }

    /**
     * 资讯列表右上角热文列表
     */
    public Observable<Response<HttpResponse<List<FeedItem>>>> reqHotArticle() {
        // Unlike the feed requests, hot articles are requested without a cache key or mode, and
        // the raw response is returned for the caller to unwrap.
        return OkGo.<HttpResponse<List<FeedItem>>>post(UrlLoader.load(NetworkConstants.getHotArticle()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<List<FeedItem>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<FeedItem>>>());
    }

    /**
     * 预加载资讯页推荐流数据
     */
    public void preloadNewsFeedData(BaseActivity activity) {
        // Skips the preload when there is no live activity to bind the subscription to.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Runs the channel 1 first-page request with isPreload set and no adapter data. The work
        // runs on an IO thread, results arrive on the main thread, and the subscription ends when
        // the activity is destroyed.
        reqGetFeedListWithAD(1,
                true,
                true,
                null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<NewsFeedListWrapper>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<NewsFeedListWrapper>(true) {
                    @Override
                    public void onNext(NewsFeedListWrapper newsFeedListWrapper) {
                        // Stores the wrapper with NewsDataCacheManager. It may be null, because
                        // reqGetFeedListWithAD turns errors into null.
                        NewsDataCacheManager.getInstance().productRecommendNewsData(newsFeedListWrapper);
                    }
                });
    }
}

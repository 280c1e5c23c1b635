/*
 * Carries the result of one feed load for the UI: the feed items, plus flags for pull-to-refresh,
 * cache origin and whether more pages exist. The longer constructor also attaches banners and the
 * newest-moment response. getBcDataList pulls the ad data out of the feed items.
 */
package com.galnera.component.net.model;

import cn.zenvabex.bc.model.BCData;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.news.NewsMomentInfo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class NewsFeedListWrapper extends BaseModel {

    private List<FeedItem> feedItemList;
    private boolean isPullToRefresh;
    private boolean isFromCache;
    private boolean hasMore;
    private List<BannerItem> bannerItemList;
    private Response<HttpResponse<NewsMomentInfo>> newestMomentList;

    public NewsFeedListWrapper(boolean isPullToRefresh, boolean isFromCache, boolean hasMore, List<FeedItem> feedItemList) {
        this.isPullToRefresh = isPullToRefresh;
        this.isFromCache = isFromCache;
        this.hasMore = hasMore;
        this.feedItemList = feedItemList;
    }

    /**
     * Chains to the four-argument constructor. Objects built with that shorter one leave
     * bannerItemList and newestMomentList null.
     */
    public NewsFeedListWrapper(boolean isPullToRefresh, boolean isFromCache, boolean hasMore, List<FeedItem> feedItemList, List<BannerItem> bannerItemList, Response<HttpResponse<NewsMomentInfo>> newestMomentList) {
        this(isPullToRefresh, isFromCache, hasMore, feedItemList);
        this.bannerItemList = bannerItemList;
        this.newestMomentList = newestMomentList;
    }

    /**
     * Always returns a new list, empty rather than null. Null items and items without bcData are
     * skipped.
     */
    public List<BCData> getBcDataList() {
        List<BCData> bcDataList = new ArrayList<>();
        if (ObjectUtils.isEmpty(feedItemList)) {
            return bcDataList;
        }
        for (FeedItem newsItem : feedItemList) {
            if (newsItem != null && newsItem.bcData != null) {
                bcDataList.add(newsItem.bcData);
            }
        }
        return bcDataList;
    }

    /**
     * feedItemList is the only field that can be replaced after construction.
     */
    public void setFeedItemList(List<FeedItem> feedItemList) {
        this.feedItemList = feedItemList;
    }

    public List<FeedItem> getFeedItemList() {
        return feedItemList;
    }

    public boolean isPullToRefresh() {
        return isPullToRefresh;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public List<BannerItem> getBannerItemList() {
        return bannerItemList;
    }

    public Response<HttpResponse<NewsMomentInfo>> getNewestMomentList() {
        return newestMomentList;
    }
}

/*
 * Turns one network response for the deep page into the ordered rows its list shows, as an RxJava
 * mapping function. Each payload section becomes at most one row, and only when its data is
 * non-empty, so a missing section leaves no blank row. The row order is fixed by the order of the
 * checks: banner, category, audio, live, recent updates, recommended columns, then hot articles.
 */
package com.galnera.pro.module.main.deep.utils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.pro.component.readable.ReadableUtils;
import com.galnera.pro.module.main.deep.datarepo.ProDeepWrapper;
import com.galnera.pro.module.main.deep.model.multiitem.BannerMultiItem;
import com.galnera.pro.module.main.deep.model.multiitem.ClassifyMultiItem;
import com.galnera.pro.module.main.deep.model.multiitem.CommonMultiItem;
import com.galnera.pro.module.main.deep.model.multiitem.HotArticleMultiItem;
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem;
import com.galnera.pro.module.main.deep.model.multiitem.RecentUpdatedArticleMultiItem;
import com.galnera.pro.module.main.deep.model.multiitem.RecommendColumnMultiItem;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * 接口数据转换为列表 item
 */
public class ProDeepListModelFunc implements Func1<Response<HttpResponse<ProDeepWrapper>>, List<ProDeepMultiItem>> {

    @Override
    public List<ProDeepMultiItem> call(Response<HttpResponse<ProDeepWrapper>> response) {
        List<ProDeepMultiItem> multiItems = new ArrayList<>();
        // Unwraps the payload in one step; a null response, null body or null data all give null
        // here.
        ProDeepWrapper response_data = response != null && response.body() != null ? response.body().data
                : null;
        // Returns the empty list, never null, so downstream code need not guard against it.
        if (response_data == null) {
            return multiItems;
        }
        if (ObjectUtils.isNotEmpty(response_data.banner)) {
            BannerMultiItem bannerItem = new BannerMultiItem();
            bannerItem.banner = response_data.banner;
            multiItems.add(bannerItem);
        }
        if (ObjectUtils.isNotEmpty(response_data.category)) {
            ClassifyMultiItem classifyItem = new ClassifyMultiItem();
            classifyItem.category = response_data.category;
            multiItems.add(classifyItem);
        }
        // Both the wrapper and its inner list must be non-empty, so a wrapper with an empty list
        // adds no row; audio rows use type 6 and live rows type 7.
        if (ObjectUtils.isNotEmpty(response_data.audio_column) && ObjectUtils.isNotEmpty(response_data.audio_column.datalist)) {
            CommonMultiItem item = new CommonMultiItem<>(6);
            item.dataList = response_data.audio_column.datalist;
            multiItems.add(item);
        }
        if (ObjectUtils.isNotEmpty(response_data.live_list) && ObjectUtils.isNotEmpty(response_data.live_list.datalist)) {
            CommonMultiItem item = new CommonMultiItem<>(7);
            item.dataList = response_data.live_list.datalist;
            multiItems.add(item);
        }
        if (ObjectUtils.isNotEmpty(response_data.newestUpdate) && ObjectUtils.isNotEmpty(response_data.newestUpdate.datalist)) {
            // Tags each non-null article with the article type before the readable-status sync
            // below, so that call works on items carrying the same type it is given; null entries
            // are skipped, not removed.
            for (FeedItem item : response_data.newestUpdate.datalist) {
                if (item != null) {
                    item.object_type = ObjectType.ARTICLE;
                }
            }
            new ReadableUtils<FeedItem>().syncReadableStatus(response_data.newestUpdate.datalist, ObjectType.ARTICLE);
            RecentUpdatedArticleMultiItem item = new RecentUpdatedArticleMultiItem();
            item.recentUpdatedArticleWrapper = response_data.newestUpdate;
            multiItems.add(item);
        }
        // The inner list checked here is the column list, yet the whole wrapper is stored so the
        // row can also read its title.
        if (ObjectUtils.isNotEmpty(response_data.recColumn) && ObjectUtils.isNotEmpty(response_data.recColumn.columnList)) {
            RecommendColumnMultiItem item = new RecommendColumnMultiItem();
            item.recommendColumnWrapper = response_data.recColumn;
            multiItems.add(item);
        }
        // Same handling as the recent-update block: tag the articles, sync readable status, then
        // wrap them in a row.
        if (ObjectUtils.isNotEmpty(response_data.hotArticle) && ObjectUtils.isNotEmpty(response_data.hotArticle.datalist)) {
            for (FeedItem item : response_data.hotArticle.datalist) {
                if (item != null) {
                    item.object_type = ObjectType.ARTICLE;
                }
            }
            new ReadableUtils<FeedItem>().syncReadableStatus(response_data.hotArticle.datalist, ObjectType.ARTICLE);
            HotArticleMultiItem item = new HotArticleMultiItem();
            item.hotArticleWrapper = response_data.hotArticle;
            multiItems.add(item);
        }
        return multiItems;
    }
}

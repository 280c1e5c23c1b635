/*
 * Rx map step for a plain article feed list. Each non-null item is stamped as an article, then
 * items that have a matching stored read record are marked read in place, and the same response is
 * returned.
 */
package com.galnera.pro.component.readable;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.lzy.okgo.model.Response;

import java.util.List;

import rx.functions.Func1;

/**
 * Description:文章已读
 */
public class ProArticleListReadMapFunc implements Func1<Response<HttpResponse<List<FeedItem>>>, Response<HttpResponse<List<FeedItem>>>> {

    @Override
    public Response<HttpResponse<List<FeedItem>>> call(Response<HttpResponse<List<FeedItem>>> response) {
        // A null response or body, or an empty data list, is returned as is without touching the
        // database.
        if (null == response || null == response.body() || ObjectUtils.isEmpty(response.body().data))
            return response;
        List<FeedItem> wapperList = response.body().data;
        for (FeedItem item : wapperList) {
            if (null != item) {
                // Stamped as articles so that item types match the article records queried below.
                item.object_type = ObjectType.ARTICLE;
            }
        }
        new ReadableUtils<FeedItem>().syncReadableStatus(wapperList, ObjectType.ARTICLE);
        return response;
    }
}

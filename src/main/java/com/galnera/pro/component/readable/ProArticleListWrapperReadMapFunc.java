/*
 * Rx map step like the plain article one, except that the feed items sit in the wrapper's
 * datalist. Non-null items are stamped as articles, matched against stored article read records
 * and marked read in place; the response itself is returned unchanged.
 */
package com.galnera.pro.component.readable;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.pro.base.ProResponseWrapper;
import com.lzy.okgo.model.Response;

import java.util.List;

import rx.functions.Func1;

/**
 * Description:文章已读
 */
public class ProArticleListWrapperReadMapFunc
        implements Func1<Response<HttpResponse<ProResponseWrapper<FeedItem>>>, Response<HttpResponse<ProResponseWrapper<FeedItem>>>> {

    @Override
    public Response<HttpResponse<ProResponseWrapper<FeedItem>>> call(Response<HttpResponse<ProResponseWrapper<FeedItem>>> response) {
        // Each level (response, body, wrapper and datalist) is checked in that order, so the later
        // dereferences never reach a null.
        if (null == response
                || null == response.body()
                || ObjectUtils.isEmpty(response.body().data)
                || ObjectUtils.isEmpty(response.body().data.datalist))
            return response;
        List<FeedItem> wapperList = response.body().data.datalist;
        for (FeedItem item : wapperList) {
            if (null != item) {
                // Stamped as articles to match article records. Null entries are skipped.
                item.object_type = ObjectType.ARTICLE;
            }
        }
        new ReadableUtils<FeedItem>().syncReadableStatus(wapperList, ObjectType.ARTICLE);
        return response;
    }
}

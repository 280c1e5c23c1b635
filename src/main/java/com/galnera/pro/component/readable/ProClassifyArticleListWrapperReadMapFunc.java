/*
 * Rx map step for a classified article listing whose feed items are nested at
 * data.articles.datalist. Non-null items are stamped as articles and then marked read where a
 * stored article read record has the same id, and the same response object is returned.
 */
package com.galnera.pro.component.readable;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.pro.module.main.deep.datarepo.ClassifyArticleListWrapper;
import com.lzy.okgo.model.Response;

import java.util.List;

import rx.functions.Func1;

public class ProClassifyArticleListWrapperReadMapFunc
        implements Func1<Response<HttpResponse<ClassifyArticleListWrapper>>, Response<HttpResponse<ClassifyArticleListWrapper>>> {

    @Override
    public Response<HttpResponse<ClassifyArticleListWrapper>> call(Response<HttpResponse<ClassifyArticleListWrapper>> response) {
        // Any missing or empty level on the path to datalist ends the step early and returns the
        // response untouched.
        if (null == response
                || null == response.body()
                || ObjectUtils.isEmpty(response.body().data)
                || ObjectUtils.isEmpty(response.body().data.articles)
                || ObjectUtils.isEmpty(response.body().data.articles.datalist))
            return response;
        List<FeedItem> wapperList = response.body().data.articles.datalist;
        for (FeedItem item : wapperList) {
            if (null != item) {
                // Set to the article type before syncing, so items match the article records
                // queried below.
                item.object_type = ObjectType.ARTICLE;
            }
        }
        // Passing ARTICLE limits the query to article records, so this argument and the stamp
        // above must agree.
        new ReadableUtils<FeedItem>().syncReadableStatus(wapperList, ObjectType.ARTICLE);
        return response;
    }
}

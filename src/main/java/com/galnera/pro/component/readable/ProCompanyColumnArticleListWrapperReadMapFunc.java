/*
 * Rx map step that marks company-column news items as read when stored article read records match
 * them, and then returns the same response. Unlike the other article steps, it does not set each
 * item's type, so an item is marked only if its own read type already equals the article type.
 */
package com.galnera.pro.component.readable;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.choicev2.company.news.bean.News;
import com.galnera.module.choicev2.company.news.response.NewsListResponse;
import com.lzy.okgo.model.Response;

import java.util.List;

import rx.functions.Func1;

/**
 * Description:文章已读
 */
public class ProCompanyColumnArticleListWrapperReadMapFunc implements Func1<Response<HttpResponse<NewsListResponse>>, Response<HttpResponse<NewsListResponse>>> {

    @Override
    public Response<HttpResponse<NewsListResponse>> call(Response<HttpResponse<NewsListResponse>> response) {
        // A missing response, body or data, or an empty list, makes the step return early.
        if (null == response
                || null == response.body()
                || ObjectUtils.isEmpty(response.body().data)
                || ObjectUtils.isEmpty(response.body().data.list))
            return response;
        List<News> wapperList = response.body().data.list;
        new ReadableUtils<News>().syncReadableStatus(wapperList, ObjectType.ARTICLE);
        return response;
    }
}

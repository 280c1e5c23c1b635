/*
 * Builds two RxJava request streams that post to the same recommended-article endpoint with the
 * shared common parameters plus "id" and "position". The two methods differ only in the type the
 * JSON body is converted into. Each stream runs the network call on the IO scheduler and delivers
 * the response on the Android main thread.
 */
package com.galnera.pro.module.action

import app.endpoints.ApiEndpoints
import app.endpoints.UrlBuilder
import com.galnera.common.SearchArticleWrapper
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.convert.JsonResponseConverter
import com.galnera.component.net.model.FeedList
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.lzy.okrx.adapter.ObservableResponse
import netparams.RequestParams
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object ArticleApi {
    fun searchArticles(id: String, type: String): Observable<Response<HttpResponse<SearchArticleWrapper>>> {
        // The caller's type argument is sent under the "position" key. The response is parsed as a
        // SearchArticleWrapper wrapped in HttpResponse.
        return OkGo.post<HttpResponse<SearchArticleWrapper>>(UrlBuilder.buildRequestUrl(ApiEndpoints.getRecommendArticle()))
            .params(RequestParams.buildCommonParams())
            .params("id", id)
            .params("position", type)
            .converter(object : JsonResponseConverter<HttpResponse<SearchArticleWrapper>>(true) {})
            .adapt(ObservableResponse())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun fetchFeedList(id: String, type: String): Observable<Response<HttpResponse<FeedList>>> {
        // This sends the same request as searchArticles, with the same URL and parameters, but the
        // body is parsed as a FeedList instead.
        return OkGo.post<HttpResponse<FeedList>>(UrlBuilder.buildRequestUrl(ApiEndpoints.getRecommendArticle()))
            .params(RequestParams.buildCommonParams())
            .params("id", id)
            .params("position", type)
            .converter(object : JsonResponseConverter<HttpResponse<FeedList>>(true) {})
            .adapt(ObservableResponse())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

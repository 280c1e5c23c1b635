/*
 * Builds POST requests to the choice detail recommendation URL and exposes them as Rx Observables.
 * Both functions send the common request params plus the id, and the type under the key position.
 * They differ only in the type the JSON body is parsed into. The work runs on the io scheduler,
 * and results arrive on the Android main thread.
 */
package com.galnera.pro.module.action

import com.galnera.common.SearchArticleWrapper
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.NetworkConstants
import com.galnera.component.net.UrlLoader
import com.galnera.component.net.convert.JsonConverter
import com.galnera.component.net.model.FeedList
import netparams.RequestParams
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.lzy.okrx.adapter.ObservableResponse
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object ArticleDataRepo {

    fun getChoiceDetailRecommendData(id: String, type: String): Observable<Response<HttpResponse<SearchArticleWrapper>>> {
        // Adapting with ObservableResponse emits the full okgo Response, so subscribers see the
        // status as well as the body.
        return OkGo.post<HttpResponse<SearchArticleWrapper>>(UrlLoader.load(NetworkConstants.getChoiceDetailRecommendUrl()))
            .params(RequestParams.buildCommonParams())
            .params("id", id)
            .params("position",type)
            .converter(object : JsonConverter<HttpResponse<SearchArticleWrapper>>(true) {})
            .adapt(ObservableResponse())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Same request as above, but the body is parsed into a FeedList.
     */
    fun getChoiceDetailRecommendDataById(id: String,type: String): Observable<Response<HttpResponse<FeedList>>> {
        return OkGo.post<HttpResponse<FeedList>>(UrlLoader.load(NetworkConstants.getChoiceDetailRecommendUrl()))
            .params(RequestParams.buildCommonParams())
            .params("id", id)
            .params("position",type)
            .converter(object : JsonConverter<HttpResponse<FeedList>>(true) {})
            .adapt(ObservableResponse())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

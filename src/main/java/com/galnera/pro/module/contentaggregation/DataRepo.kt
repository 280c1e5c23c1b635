/*
 * Builds the paged content-aggregation list request as an Rx Observable.
 */
package com.galnera.pro.module.contentaggregation

import com.galnera.common.ContentAggregationListWrapper
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.NetworkConstants
import com.galnera.component.net.UrlLoader
import com.galnera.component.net.convert.JsonConverter
import netparams.RequestParams
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.lzy.okrx.adapter.ObservableResponse

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object DataRepo {

    /**
     * Posts the common request params plus page and pagesize (default 20), parses the JSON body
     * into an HttpResponse of ContentAggregationListWrapper, and wraps it as an Observable of the
     * raw Response. The network work runs on the io scheduler and results arrive on the Android
     * main thread, so subscribers may update views directly.
     */
    fun getContentAggregationList(page: Int, pageSize: Int = 20): Observable<Response<HttpResponse<ContentAggregationListWrapper>>> {
        return OkGo.post<HttpResponse<ContentAggregationListWrapper>>(UrlLoader.load(NetworkConstants.getContentAggregationListUrl()))
            .params(RequestParams.buildCommonParams())
            .params("page", page)
            .params("pagesize", pageSize)
            .converter(object : JsonConverter<HttpResponse<ContentAggregationListWrapper>>() {})
            .adapt(ObservableResponse())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}

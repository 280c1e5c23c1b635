/*
 * Posts a request for one page of the hot-spot interpretation list with the common parameters and
 * the last id already loaded, and returns an Observable that makes the call on the io scheduler
 * and emits the parsed response on the main thread.
 */
package com.galnera.pro.module.main.deep.hotspot.list.data

import app.endpoints.ApiEndpoints
import app.endpoints.UrlBuilder
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.convert.JsonResponseConverter
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.lzy.okrx.adapter.ObservableResponse
import netparams.RequestParams
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 解读列表
 */
object InterpretationListRepository {

    fun fetchList(lastId: String?): Observable<Response<HttpResponse<InterpretationListResponse>>> {
        return OkGo.post<HttpResponse<InterpretationListResponse>>(UrlBuilder.buildRequestUrl(ApiEndpoints.getHotSpotIndex()))
            .params(RequestParams.buildCommonParams())
            .params("lastid", lastId)
            .converter(InterpretationListConverter())
            .adapt(ObservableResponse())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Gives JsonResponseConverter the concrete response type and adds no behavior of its own.
     */
    private class InterpretationListConverter : JsonResponseConverter<HttpResponse<InterpretationListResponse>>() {}
}

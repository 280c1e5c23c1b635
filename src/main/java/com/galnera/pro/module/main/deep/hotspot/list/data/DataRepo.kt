/*
 * Builds the RxJava request for the hotspot interpretation list. It posts the common request
 * parameters plus a "lastid" value, parses the JSON body into
 * HttpResponse<InterpretationListResponse>, and wraps the result in an Observable.
 */
package com.galnera.pro.module.main.deep.hotspot.list.data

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
    fun getObservable(
        lastId: String?
    ): Observable<Response<HttpResponse<InterpretationListResponse>>> {
        // The network call runs on the IO scheduler and results arrive on the Android main thread,
        // so subscribers can update views directly.
        return OkGo
            .post<HttpResponse<InterpretationListResponse>>(UrlLoader.load(NetworkConstants.getInterpretationListUrl()))
            .params(RequestParams.buildCommonParams())
            .params("lastid", lastId)
            .converter(object : JsonConverter<HttpResponse<InterpretationListResponse>>() {})
            .adapt(ObservableResponse())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

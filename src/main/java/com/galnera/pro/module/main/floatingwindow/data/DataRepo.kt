/*
 * Loads the floating-window settings as an Observable: a POST with the common params, converted
 * from JSON into HttpResponse, then marked by AssignmentMapFunc.
 */
package com.galnera.pro.module.main.floatingwindow.data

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

    fun getObservable(): Observable<Response<HttpResponse<FloatingWindowDataResponse>>> {
        return OkGo.post<HttpResponse<FloatingWindowDataResponse>>(UrlLoader.load(NetworkConstants.getFloatingWindowSettingUrl()))
            .params(RequestParams.buildCommonParams())
            .converter(object : JsonConverter<HttpResponse<FloatingWindowDataResponse>>() {})
            .adapt(ObservableResponse())
            .map(object : AssignmentMapFunc() {})
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

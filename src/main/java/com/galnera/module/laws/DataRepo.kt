/*
 * Builds two POST requests to the user-info export endpoints and returns them as Observables that
 * run on the IO scheduler and deliver on the Android main thread. Each request adds the shared
 * common parameters first, then its own fields, and parses the JSON body into an HttpResponse
 * wrapper.
 */
package com.galnera.module.laws

import com.galnera.component.net.HttpResponse
import com.galnera.component.net.NetworkConstants
import com.galnera.component.net.UrlLoader
import com.galnera.component.net.convert.JsonConverter
import com.galnera.component.net.model.User
import netparams.RequestParams
import com.galnera.utils.Utils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.lzy.okrx.adapter.ObservableResponse
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object DataRepo {


    /**
     * The username is not sent as given: it passes through Utils.base64EncodeAddSalt, while the
     * country code and the fixed type value go as plain fields.
     */
    fun getExportInfoVerifyCode(username: String, countryCode: String): Observable<Response<HttpResponse<User>>> {
        return OkGo.post<HttpResponse<User>>(UrlLoader.load(NetworkConstants.getLoginCaptchaUrl()))
                .params(RequestParams.buildCommonParams())
                .params("username", Utils.base64EncodeAddSalt(username))
                .params("country", countryCode)
                .params("type", "1")
                .converter(object : JsonConverter<HttpResponse<User>>() {})
                .adapt(ObservableResponse<HttpResponse<User>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends only the captcha beside the common parameters, and types the data payload as Any, so
     * the body is not parsed into a specific model.
     */
    fun exportUserInfo(captcha: String): Observable<Response<HttpResponse<Any>>> {
        return OkGo.post<HttpResponse<Any>>(UrlLoader.load(NetworkConstants.getExportUserInfoUrl()))
                .params(RequestParams.buildCommonParams())
                .params("captcha", captcha)
                .converter(object : JsonConverter<HttpResponse<Any>>() {})
                .adapt(ObservableResponse<HttpResponse<Any>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}

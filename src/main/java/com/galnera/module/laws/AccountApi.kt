/*
 * Wraps two form POST requests as RxJava Observables. Each builds its URL through UrlBuilder and
 * adds the common parameters from RequestParams before its own fields. It then parses the body
 * with a JsonResponseConverter subclass. The network call runs on the IO scheduler and results are
 * delivered on the Android main thread, so subscribers can touch views directly.
 */
package com.galnera.module.laws

import app.endpoints.ApiEndpoints
import app.endpoints.UrlBuilder
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.convert.JsonResponseConverter
import com.galnera.component.net.model.User
import com.galnera.utils.CommonUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import netparams.RequestParams
import rx.android.schedulers.AndroidSchedulers
import rx.Observable
import rx.schedulers.Schedulers

object AccountApi {

    /**
     * Sends the raw captcha as the "captcha" field to the URL built from
     * ApiEndpoints.getExportUserInfo(). The body is typed as HttpResponse<Any?>, so callers get
     * only the wrapper with no typed payload.
     */
    fun verifyCaptcha(captcha: String): Observable<Response<HttpResponse<Any?>>> {
        return OkGo.post<HttpResponse<Any?>>(UrlBuilder.buildRequestUrl(ApiEndpoints.getExportUserInfo()))
            .params(RequestParams.buildCommonParams())
            .params("captcha", captcha)
            .converter(ObjectResponseConverter())
            .adapt(com.lzy.okrx.adapter.ObservableResponse<HttpResponse<Any?>>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A concrete subclass that only fixes the generic argument to HttpResponse<Any?>. It adds no
     * behaviour of its own.
     */
    private class ObjectResponseConverter : JsonResponseConverter<HttpResponse<Any?>>()

    /**
     * Posts to the getLoginCaptcha URL with the username passed through
     * CommonUtils.encodeWithPrefix, the country code as given, and a fixed type of "1". The reply
     * is parsed into HttpResponse<User?>.
     */
    fun queryUser(username: String, countryCode: String): Observable<Response<HttpResponse<User?>>> {
        return OkGo.post<HttpResponse<User?>>(UrlBuilder.buildRequestUrl(ApiEndpoints.getLoginCaptcha()))
            .params(RequestParams.buildCommonParams())
            .params("username", CommonUtils.encodeWithPrefix(username))
            .params("country", countryCode)
            .params("type", "1")
            .converter(UserResponseConverter())
            .adapt(com.lzy.okrx.adapter.ObservableResponse<HttpResponse<User?>>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Binds the inherited JSON conversion to HttpResponse<User?>, with no extra logic.
     */
    private class UserResponseConverter : JsonResponseConverter<HttpResponse<User?>>()

}

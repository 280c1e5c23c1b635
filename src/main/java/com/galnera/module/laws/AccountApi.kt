package com.galnera.module.laws

import app.endpoints.ApiEndpoints
import app.endpoints.UrlBuilder
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.convert.JsonResponseConverter
import com.galnera.component.net.model.User
import com.galnera.utils.CommonUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.f_2
import netparams.RequestParams
import rx.android.schedulers.AndroidSchedulers
import rx.g_2
import rx.schedulers.c_2

object AccountApi {

    /**
     * Posts the captcha to the export user info endpoint. The result is observed on the Android
     * main thread.
     */
    fun verifyCaptcha(captcha: String): g_2<f_2<HttpResponse<Any?>>> {
        return OkGo.post<HttpResponse<Any?>>(UrlBuilder.buildRequestUrl(ApiEndpoints.getExportUserInfo()))
            .Y(RequestParams.buildCommonParams())
            .e0("captcha", captcha)
            .B(ObjectResponseConverter())
            .t(com.lzy.okrx.adapter.d_2<HttpResponse<Any?>>())
            .B5(c_2.e())
            .N3(AndroidSchedulers.mainThread())
    }

    /**
     * A named subclass fixes the response's generic type for the shared JSON converter.
     */
    private class ObjectResponseConverter : JsonResponseConverter<HttpResponse<Any?>>()

    /**
     * Posts to the login captcha endpoint with type fixed to "1". Only the username is encoded;
     * the country code is sent as given.
     */
    fun queryUser(username: String, countryCode: String): g_2<f_2<HttpResponse<User?>>> {
        return OkGo.post<HttpResponse<User?>>(UrlBuilder.buildRequestUrl(ApiEndpoints.getLoginCaptcha()))
            .Y(RequestParams.buildCommonParams())
            .e0("username", CommonUtils.encodeWithPrefix(username))
            .e0("country", countryCode)
            .e0("type", "1")
            .B(UserResponseConverter())
            .t(com.lzy.okrx.adapter.d_2<HttpResponse<User?>>())
            .B5(c_2.e())
            .N3(AndroidSchedulers.mainThread())
    }

    private class UserResponseConverter : JsonResponseConverter<HttpResponse<User?>>()

}

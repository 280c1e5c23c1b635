package com.galnera.module.auth;

import android.text.TextUtils;

import c.m0_2;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.User;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import netparams.RequestParams;

import rx.Observable;

public class AuthService {

    /**
     * Plain login sends only the given params and force=0, because every OAuth field is passed as
     * null.
     */
    public Observable<Response<HttpResponse<User>>> login(HttpParams params) {
        return loginWithOauth(params, null, null, null, null, false, false);
    }

    public Observable<Response<HttpResponse<User>>> loginWithOauthParams(String uid, String code, String token, String vendor, boolean force, boolean hideErrorMsg) {
        return loginWithOauth(null, uid, code, token, vendor, force, hideErrorMsg);
    }

    /**
     * Entries from params are merged first. Each oauth_* key is then added only when its string is
     * non-empty, so null and "" both leave that key out. force is sent on every call, as 1 or 0.
     */
    public Observable<Response<HttpResponse<User>>> loginWithOauth(HttpParams params, String uid, String code, String token, String vendor, boolean force, boolean hideErrorMsg) {
        HttpParams httpParams = new HttpParams();
        if (params != null) {
            httpParams.b(params);
        }
        if (!TextUtils.isEmpty(uid)) {
            httpParams.m("oauth_uid", uid);
        }
        if (!TextUtils.isEmpty(code)) {
            httpParams.m("oauth_code", code);
        }
        if (!TextUtils.isEmpty(token)) {
            httpParams.m("oauth_token", token);
        }
        if (!TextUtils.isEmpty(vendor)) {
            httpParams.m("oauth_type", vendor);
        }
        if (force) {
            httpParams.f("force", 1);
        } else {
            httpParams.f("force", 0);
        }
        // The common parameters from RequestParams.create() go in before this call's own.
        // hideErrorMsg is handed to the response converter.
        return OkGo.<HttpResponse<User>>w(UrlBuilder.build(ApiEndpoints.getOauthLoginUrl()))
                .Y(RequestParams.create())
                .Y(httpParams)
                .B(new JsonResponseConverter<HttpResponse<User>>(hideErrorMsg) {
                })
                .t(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<User>>> loginByOauthCode(@m0_2 String code, @m0_2 String token, String vendor, boolean hideErrorMsg) {
        return loginWithOauthParams(code, "", token, vendor, false, hideErrorMsg);
    }

    public Observable<Response<HttpResponse<User>>> bindAccount(HttpParams params) {
        return OkGo.<HttpResponse<User>>w(UrlBuilder.build(ApiEndpoints.getBindAccountUrl()))
                .Y(RequestParams.create())
                .Y(params)
                .B(new JsonResponseConverter<HttpResponse<User>>() {
                })
                .t(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<User>>> logout(HttpParams params) {
        return OkGo.<HttpResponse<User>>w(UrlBuilder.build(ApiEndpoints.getLogoutUrl()))
                .Y(RequestParams.create())
                .Y(params)
                .B(new JsonResponseConverter<HttpResponse<User>>() {
                })
                .t(new ObservableResponse<>());
    }

    /**
     * All three fields are put with no empty check, unlike the oauth_* fields in loginWithOauth.
     */
    public Observable<Response<HttpResponse<User>>> updateProfile(String name, String avatar, String company) {
        HttpParams params = new HttpParams();
        params.m("name", name);
        params.m("avatar", avatar);
        params.m("company", company);
        return OkGo.<HttpResponse<User>>w(UrlBuilder.build(ApiEndpoints.getUpdateProfileUrl()))
                .Y(RequestParams.create())
                .Y(params)
                .B(new JsonResponseConverter<HttpResponse<User>>(false) {
                })
                .t(new ObservableResponse<>());
    }

    /**
     * Passes true to the converter, the same slot that loginWithOauth fills from hideErrorMsg. The
     * other endpoints use the default constructor or false.
     */
    public Observable<Response<HttpResponse<User>>> checkAccount(HttpParams params) {
        return OkGo.<HttpResponse<User>>w(UrlBuilder.build(ApiEndpoints.getCheckAccountUrl()))
                .Y(RequestParams.create())
                .Y(params)
                .B(new JsonResponseConverter<HttpResponse<User>>(true) {
                })
                .t(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<User>>> fetchProfile(HttpParams params) {
        return OkGo.<HttpResponse<User>>w(UrlBuilder.build(ApiEndpoints.getFetchProfileUrl()))
                .Y(RequestParams.create())
                .Y(params)
                .B(new JsonResponseConverter<HttpResponse<User>>() {
                })
                .t(new ObservableResponse<>());
    }
}

/*
 * Builds the account-binding, OAuth-login, captcha, avatar and profile POST requests with OkGo.
 * Each request sends the shared common params first, then its own params, and parses the body
 * through JsonConverter into HttpResponse<User>. Each method returns an Observable of the full
 * Response, so callers read both the HTTP response and the parsed body. The bindWXAccount
 * overloads all pass into the seven-argument form, which builds the parameter set.
 */
package com.galnera.module.auth;

import android.text.TextUtils;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.User;
import netparams.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

public class AuthRepo {

    public AuthRepo() {
    }

    /**
     * Sends only the caller's params, with force 0 and the converter flag false.
     */
    public Observable<Response<HttpResponse<User>>> bindWXAccount(HttpParams params) {
        return bindWXAccount(params, null, null, null, null, false, false);
    }

    public Observable<Response<HttpResponse<User>>> bindWXAccount(String wxOauthToken, String wxOpenId, String url, boolean isLoad) {
        // wxOpenId fills the wxUnionID slot, so it is sent as "oauth_token". The empty string in
        // the wxOauthOpenid slot means no "oauth_code" is sent. url becomes "oauth_type".
        return bindWXAccount(null, wxOauthToken, "", wxOpenId, url, false, isLoad);
    }

    public Observable<Response<HttpResponse<User>>> bindWXAccount(String wxOauthToken, String wxOauthOpenid, String wxUnionID, String url, boolean force, boolean isLoad) {
        // The arguments keep their positions, and the params slot is null.
        return bindWXAccount(null, wxOauthToken, wxOauthOpenid, wxUnionID, url, force, isLoad);
    }

    public Observable<Response<HttpResponse<User>>> bindWXAccount(HttpParams params,
                                                                  String wxOauthToken, String wxOauthOpenid, String wxUnionID, String url, boolean force, boolean isLoad) {
        // A fresh HttpParams is built so the caller's params object is not changed. The caller's
        // entries are copied in first, and the named OAuth keys are added after them.
        HttpParams httpParams = new HttpParams();
        if (params != null) {
            httpParams.put(params);
        }
        // Null or empty strings are skipped, so the request carries only the keys that have
        // values.
        if (!TextUtils.isEmpty(wxOauthToken)) {
            httpParams.put("oauth_uid", wxOauthToken);
        }
        if (!TextUtils.isEmpty(wxOauthOpenid)) {
            httpParams.put("oauth_code", wxOauthOpenid);
        }
        if (!TextUtils.isEmpty(wxUnionID)) {
            httpParams.put("oauth_token", wxUnionID);
        }
        if (!TextUtils.isEmpty(url)) {
            httpParams.put("oauth_type", url);
        }
        // force is always sent as 1 or 0, even when the caller passes nothing else.
        if (force) {
            httpParams.put("force", 1);
        } else {
            httpParams.put("force", 0);
        }
        // isLoad is handed on unchanged to the JsonConverter constructor.
        return OkGo.<HttpResponse<User>>post(UrlLoader.load(NetworkConstants.getUserBindingUrl()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonConverter<HttpResponse<User>>(isLoad) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Uses the converter's no-argument constructor, the same as reqUserBinding and reqBindCaptcha.
     */
    public Observable<Response<HttpResponse<User>>> reqOauthLoginUrl(HttpParams params) {
        return OkGo.<HttpResponse<User>>post(UrlLoader.load(NetworkConstants.getCheckOauthLoginUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<User>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<User>>> reqUserBinding(HttpParams params) {
        return OkGo.<HttpResponse<User>>post(UrlLoader.load(NetworkConstants.getLoginBindBindingUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<User>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<User>>> reqBindCaptcha(HttpParams params) {
        return OkGo.<HttpResponse<User>>post(UrlLoader.load(NetworkConstants.getBindCaptchaUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<User>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<User>>> reqUserAvatar(HttpParams params) {
        // Unlike most requests here, the converter is built with the flag set to true.
        return OkGo.<HttpResponse<User>>post(UrlLoader.load(NetworkConstants.getAvatarUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<User>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 完善用户资料
     */
    public Observable<Response<HttpResponse<User>>> reqSubmitProfile(String name, String avatar, String company) {
        // All three fields are put as given, with no empty check, unlike in bindWXAccount.
        HttpParams params = new HttpParams();
        params.put("name", name);
        params.put("avatar", avatar);
        params.put("company", company);
        // The converter is built with the flag explicitly false.
        return OkGo.<HttpResponse<User>>post(UrlLoader.load(NetworkConstants.getSubmitProfileUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<User>>(false) {
                })
                .adapt(new ObservableResponse<>());
    }
}

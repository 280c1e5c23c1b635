/*
 * Builds the account requests. Each method creates an OkGo POST to a URL from UrlBuilder, attaches
 * the common parameters and its own, parses the body with a JsonResponseConverter, and adapts the
 * call into an rx Observable of the whole Response holding an HttpResponse<User>. The three login
 * entry points all end in loginWithOauth, which assembles the OAuth fields and the force flag.
 * Apart from the endpoint and the parameters, only the converter's boolean argument varies between
 * calls: checkAccount passes true, updateProfile passes false, the logins pass the caller's
 * hideErrorMsg, and the other calls use the no-argument constructor.
 */
package com.galnera.module.auth;

import android.text.TextUtils;

import androidx.annotation.NonNull;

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
     * Sends the caller's params with no OAuth fields, with force as 0 and hideErrorMsg false.
     */
    public Observable<Response<HttpResponse<User>>> login(HttpParams params) {
        return loginWithOauth(params, null, null, null, null, false, false);
    }

    public Observable<Response<HttpResponse<User>>> loginWithOauthParams(String uid, String code, String token, String vendor, boolean force, boolean hideErrorMsg) {
        return loginWithOauth(null, uid, code, token, vendor, force, hideErrorMsg);
    }

    /**
     * When params is non-null, its entries are copied into a fresh HttpParams. TextUtils.isEmpty
     * then skips each null or empty OAuth value, so a key such as oauth_token is sent only when it
     * has content. force is always sent, as 1 for true and 0 for false.
     */
    public Observable<Response<HttpResponse<User>>> loginWithOauth(HttpParams params, String uid, String code, String token, String vendor, boolean force, boolean hideErrorMsg) {
        HttpParams httpParams = new HttpParams();
        if (params != null) {
            httpParams.put(params);
        }
        if (!TextUtils.isEmpty(uid)) {
            httpParams.put("oauth_uid", uid);
        }
        if (!TextUtils.isEmpty(code)) {
            httpParams.put("oauth_code", code);
        }
        if (!TextUtils.isEmpty(token)) {
            httpParams.put("oauth_token", token);
        }
        if (!TextUtils.isEmpty(vendor)) {
            httpParams.put("oauth_type", vendor);
        }
        if (force) {
            httpParams.put("force", 1);
        } else {
            httpParams.put("force", 0);
        }
        // The common parameters from RequestParams.buildCommonParams() go in before this call's own.
        // hideErrorMsg is handed to the response converter.
        return OkGo.<HttpResponse<User>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getOauthLogin()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonResponseConverter<HttpResponse<User>>(hideErrorMsg) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * code is passed in the uid position and an empty string in the code position. The request
     * therefore carries code as oauth_uid, token as oauth_token, no oauth_code key, and force 0.
     */
    public Observable<Response<HttpResponse<User>>> loginByOauthCode(@NonNull String code, @NonNull String token, String vendor, boolean hideErrorMsg) {
        return loginWithOauthParams(code, "", token, vendor, false, hideErrorMsg);
    }

    /**
     * Sends the caller's params unchanged and uses the converter's default constructor; logout and
     * fetchProfile have the same shape against their own endpoints.
     */
    public Observable<Response<HttpResponse<User>>> bindAccount(HttpParams params) {
        return OkGo.<HttpResponse<User>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getOauthBind()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonResponseConverter<HttpResponse<User>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<User>>> logout(HttpParams params) {
        return OkGo.<HttpResponse<User>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getLogout()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonResponseConverter<HttpResponse<User>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Puts name, avatar and company without the emptiness checks that loginWithOauth applies to
     * its OAuth fields.
     */
    public Observable<Response<HttpResponse<User>>> updateProfile(String name, String avatar, String company) {
        HttpParams params = new HttpParams();
        params.put("name", name);
        params.put("avatar", avatar);
        params.put("company", company);
        return OkGo.<HttpResponse<User>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSubmitProfileV2()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonResponseConverter<HttpResponse<User>>(false) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Passes true to the converter, the same flag that the login calls fill from hideErrorMsg.
     */
    public Observable<Response<HttpResponse<User>>> checkAccount(HttpParams params) {
        return OkGo.<HttpResponse<User>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMobileIsBind()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonResponseConverter<HttpResponse<User>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<User>>> fetchProfile(HttpParams params) {
        return OkGo.<HttpResponse<User>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getLoginBind()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonResponseConverter<HttpResponse<User>>() {
                })
                .adapt(new ObservableResponse<>());
    }
}

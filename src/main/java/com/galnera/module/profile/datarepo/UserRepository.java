/*
 * Builds one OkGo POST request per server call and returns it as an rx Observable for the caller
 * to subscribe to. Each method resolves its endpoint through UrlBuilder.buildRequestUrl, adds
 * RequestParams.buildCommonParams() first and its own fields after, and parses the JSON reply into
 * an HttpResponse of the declared type through an anonymous JsonResponseConverter subclass. Fields
 * that carry a phone number or password go through CommonUtils.encodeWithPrefix in some calls and
 * are sent as given in others. The class keeps no state between calls.
 */
package com.galnera.module.profile.datarepo;

import androidx.annotation.NonNull;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.model.UploadImage;
import com.galnera.component.net.model.User;
import com.galnera.component.net.responses.BiaoQiaoResponse;
import com.galnera.component.net.responses.BuyVipData;
import com.galnera.component.net.responses.VipBiaoQianDataResponse;
import com.galnera.component.net.responses.VipDataResponse;
import com.galnera.utils.CommonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.io.File;

import netparams.RequestParams;

import rx.Observable;

public class UserRepository {
    /**
     * Returns a new object on each call; the class has no fields, so any instance behaves the same
     * as any other.
     */
    public static UserRepository newInstance() {
        return new UserRepository();
    }

    /**
     * Sends the code under the key redeem_code. The empty braces create an anonymous converter
     * subclass, which lets the HttpResponse<User> type argument be read back by reflection.
     */
    public Observable<Response<HttpResponse<User>>> redeemCode(String codes) {
        return OkGo.<HttpResponse<User>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getExchangeRedeemCode()))
                .params(RequestParams.buildCommonParams())
                .params("redeem_code", codes)
                .converter(new JsonResponseConverter<HttpResponse<User>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Posts to the same endpoint as redeemCode, but the value goes under codes, together with a
     * fixed position of "1".
     */
    public Observable<Response<HttpResponse<User>>> submitCodes(String codes) {
        return OkGo.<HttpResponse<User>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getExchangeRedeemCode()))
                .params(RequestParams.buildCommonParams())
                .params("codes", codes)
                .params("position", "1")
                .converter(new JsonResponseConverter<HttpResponse<User>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Posts to the captcha-validation endpoint; the phone is passed through encodeWithPrefix
     * before it is sent as username, while country and captcha are sent unchanged.
     */
    public Observable<Response<HttpResponse<User>>> register(String phone, String countryCode, String captcha) {
        return OkGo.<HttpResponse<User>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getValidateCaptcha()))
                .params(RequestParams.buildCommonParams())
                .params("username", CommonUtils.encodeWithPrefix(phone))
                .params("country", countryCode)
                .params("captcha", captcha)
                .converter(new JsonResponseConverter<HttpResponse<User>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Sends only the common parameters; the reply is parsed as VipDataResponse.
     */
    public Observable<Response<HttpResponse<VipDataResponse>>> getVipData() {
        return OkGo.<HttpResponse<VipDataResponse>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getProProfile()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<VipDataResponse>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * The caller's HttpParams are added after the common ones; this converter uses the no-argument
     * constructor, whereas getVipData passes true.
     */
    public Observable<Response<HttpResponse<BuyVipData>>> buyVip(HttpParams httpParams) {
        return OkGo.<HttpResponse<BuyVipData>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getVipCodeSubmitProfile()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonResponseConverter<HttpResponse<BuyVipData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Forwards the caller's params to the endpoint from getDeleteFavoriteCategory; the data type
     * is Object, so no specific model is parsed.
     */
    public Observable<Response<HttpResponse<Object>>> submitParams(HttpParams httpParams) {
        return OkGo.<HttpResponse<Object>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getDeleteFavoriteCategory()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonResponseConverter<HttpResponse<Object>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Like getVipData, it sends only the common parameters, here to the VIP focus-list endpoint,
     * and parses the reply as VipBiaoQianDataResponse.
     */
    public Observable<Response<HttpResponse<VipBiaoQianDataResponse>>> getVipTags() {
        return OkGo.<HttpResponse<VipBiaoQianDataResponse>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getVipFocusListPro()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<VipBiaoQianDataResponse>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * The id goes into a local HttpParams as comment_id and is posted to the endpoint from
     * getDeleteComment; the reply is parsed as CommunalEntity.
     */
    public Observable<Response<HttpResponse<CommunalEntity>>> getCommentInfo(@NonNull String commentId) {
        HttpParams params = new HttpParams();
        params.put("comment_id", commentId);
        return OkGo.<HttpResponse<CommunalEntity>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getDeleteComment()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonResponseConverter<HttpResponse<CommunalEntity>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Forwards the caller's params to the set-reward endpoint, with an untyped Object result.
     */
    public Observable<Response<HttpResponse<Object>>> submitFormData(HttpParams httpParams) {
        return OkGo.<HttpResponse<Object>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSetReward()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonResponseConverter<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Unlike changePassword, this sends the password as given, without encodeWithPrefix.
     */
    public Observable<Response<HttpResponse<Object>>> setPassword(String password) {
        return OkGo.<HttpResponse<Object>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSetPassword()))
                .params(RequestParams.buildCommonParams())
                .params("password", password)
                .converter(new JsonResponseConverter<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Forwards the caller's params to the message-switch endpoint, with an untyped Object result.
     */
    public Observable<Response<HttpResponse<Object>>> submitFormExtra(HttpParams httpParams) {
        return OkGo.<HttpResponse<Object>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSetMessageSwitch()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonResponseConverter<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Forwards the caller's params to the endpoint from getUpdateFavoriteCategory, building the
     * converter with true.
     */
    public Observable<Response<HttpResponse<Object>>> submitFormPayload(HttpParams httpParams) {
        return OkGo.<HttpResponse<Object>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getUpdateFavoriteCategory()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonResponseConverter<HttpResponse<Object>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Both the old and the new password pass through encodeWithPrefix before they are sent, as the
     * password does in loginByPassword.
     */
    public Observable<Response<HttpResponse<Object>>> changePassword(String oldPwd, String password) {
        return OkGo.<HttpResponse<Object>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getUpdatePassword()))
                .params(RequestParams.buildCommonParams())
                .params("old_password", CommonUtils.encodeWithPrefix(oldPwd))
                .params("password", CommonUtils.encodeWithPrefix(password))
                .converter(new JsonResponseConverter<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<>());
    }


    /**
     * The caller's url is resolved through UrlBuilder in the same way as the fixed endpoints, and
     * exactly one extra pair follows the common params; for example, key "k" and value "v" add
     * k=v.
     */
    public Observable<Response<HttpResponse<Object>>> postCustom(String url, String key, String value) {
        return OkGo.<HttpResponse<Object>>post(UrlBuilder.buildRequestUrl(url))
                .params(RequestParams.buildCommonParams())
                .params(key, value)
                .converter(new JsonResponseConverter<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Puts name into a local HttpParams and posts it to the endpoint from getAddFocus; the reply
     * is parsed as BiaoQiaoResponse.
     */
    public Observable<Response<HttpResponse<BiaoQiaoResponse>>> searchTag(String name) {
        HttpParams params = new HttpParams();
        params.put("name", name);
        return OkGo.<HttpResponse<BiaoQiaoResponse>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getAddFocus()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonResponseConverter<HttpResponse<BiaoQiaoResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Sends focus_id to the endpoint from getDeleteFocus; it has the same reply type as searchTag,
     * but this converter is built with true.
     */
    public Observable<Response<HttpResponse<BiaoQiaoResponse>>> addFocus(String focusId) {
        HttpParams params = new HttpParams();
        params.put("focus_id", focusId);
        return OkGo.<HttpResponse<BiaoQiaoResponse>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getDeleteFocus()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonResponseConverter<HttpResponse<BiaoQiaoResponse>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Sends the whole focus string under the single key focus to the VIP submit-focus endpoint.
     */
    public Observable<Response<HttpResponse<BiaoQiaoResponse>>> focusTag(String focus) {
        HttpParams params = new HttpParams();
        params.put("focus", focus);
        return OkGo.<HttpResponse<BiaoQiaoResponse>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getVipSubmitFocus()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonResponseConverter<HttpResponse<BiaoQiaoResponse>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Sends only username and country, to the reset-captcha endpoint; it is the only call here
     * that passes false to the converter.
     */
    public Observable<Response<HttpResponse<User>>> fetchUserByPhone(String phone, String countryCode) {
        return OkGo.<HttpResponse<User>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getResetCaptcha()))
                .params(RequestParams.buildCommonParams())
                .params("username", CommonUtils.encodeWithPrefix(phone))
                .params("country", countryCode)
                .converter(new JsonResponseConverter<HttpResponse<User>>(false) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Posts to the reset-password endpoint; the type argument is sent under the key captcha, and
     * both username and password pass through encodeWithPrefix.
     */
    public Observable<Response<HttpResponse<User>>> loginByPassword(String phone, String countryCode, String type, String password) {
        return OkGo.<HttpResponse<User>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getResetPassword()))
                .params(RequestParams.buildCommonParams())
                .params("username", CommonUtils.encodeWithPrefix(phone))
                .params("country", countryCode)
                .params("captcha", type)
                .params("password", CommonUtils.encodeWithPrefix(password))
                .converter(new JsonResponseConverter<HttpResponse<User>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Adds the File under the key avatar, so OkGo sends it as a file part of the POST body; the
     * reply is parsed as UploadImage.
     */
    public Observable<Response<HttpResponse<UploadImage>>> uploadAvatar(File file) {
        return OkGo.<HttpResponse<UploadImage>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getUpdateAvatar()))
                .params(RequestParams.buildCommonParams())
                .params("avatar", file)
                .converter(new JsonResponseConverter<HttpResponse<UploadImage>>() {
                })
                .adapt(new ObservableResponse<>());
    }
}

package com.galnera.module.profile.datarepo;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.model.FansListModel;
import com.galnera.component.net.model.UploadImage;
import com.galnera.component.net.model.User;
import netparams.RequestParams;
import com.galnera.component.net.responses.BiaoQiaoResponse;
import com.galnera.component.net.responses.BuyVipData;
import com.galnera.component.net.responses.VipBiaoQianDataResponse;
import com.galnera.component.net.responses.VipDataResponse;
import com.galnera.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.io.File;

import rx.Observable;

/**
 * Holds no state, so each instance from newInstance behaves the same. Every request puts
 * RequestParams.buildCommonParams() before its own fields. The request is sent when the returned Observable is
 * subscribed.
 */
public class ProfileDataRepo {

    public static ProfileDataRepo newInstance() {
        return new ProfileDataRepo();
    }

    /**
     * 我的粉丝列表，按页请求
     */
    public Observable<Response<HttpResponse<FansListModel>>> reqMyFansList(int page) {
        return OkGo.<HttpResponse<FansListModel>>post(UrlLoader.load(NetworkConstants.getMyFansList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<FansListModel>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<FansListModel>>());
    }

    public Observable<Response<HttpResponse<UploadImage>>> uploadAvatar(File file) {
        return OkGo.<HttpResponse<UploadImage>>post(UrlLoader.load(NetworkConstants.getUpdateAvatarUrl()))
                .params(RequestParams.buildCommonParams())
                .params("avatar", file)
                .converter(new JsonConverter<HttpResponse<UploadImage>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<UploadImage>>());
    }

    public Observable<Response<HttpResponse<VipBiaoQianDataResponse>>> reqLabelList() {
        return OkGo.<HttpResponse<VipBiaoQianDataResponse>>post(UrlLoader.load(NetworkConstants.getProVipFocusListUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<VipBiaoQianDataResponse>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<VipBiaoQianDataResponse>>());
    }

    /**
     * The caller supplies both the URL and the field name, so this one method serves every
     * single-field profile update; value is sent exactly as given.
     */
    public Observable<Response<HttpResponse<Object>>> reqUpdateProfile(String mUrl, String key, String value) {
        return OkGo.<HttpResponse<Object>>post(UrlLoader.load(mUrl))
                .params(RequestParams.buildCommonParams())
                .params(key, value)
                .converter(new JsonConverter<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<Object>>());
    }

    /**
     * Same URL as checkCode, but this call adds position 1 and no app field; the two are not
     * interchangeable.
     */
    public Observable<Response<HttpResponse<User>>> checkCodeWithPosition(String codes) {
        return OkGo.<HttpResponse<User>>post(UrlLoader.load(NetworkConstants.getProCheckCodeUrl()))
                .params(RequestParams.buildCommonParams())
                .params("codes", codes)
                .params("position", "1")
                .converter(new JsonConverter<HttpResponse<User>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<User>>());
    }

    /**
     * Sends app 2 and no position field, unlike checkCodeWithPosition on the same URL.
     */
    public Observable<Response<HttpResponse<User>>> checkCode(String codes) {
        return OkGo.<HttpResponse<User>>post(UrlLoader.load(NetworkConstants.getProCheckCodeUrl()))
                .params(RequestParams.buildCommonParams())
                .params("app", 2)
                .params("codes", codes)
                .converter(new JsonConverter<HttpResponse<User>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<User>>());
    }


    public Observable<Response<HttpResponse<VipDataResponse>>> getDataBiaoqian() {
        return OkGo.<HttpResponse<VipDataResponse>>post(UrlLoader.load(NetworkConstants.getVipProfileUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<VipDataResponse>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<VipDataResponse>>());
    }

    /**
     * The username goes through Utils.base64EncodeAddSalt here, in checkVerifyCode and in
     * resetPassword alike, so all three reset steps send it in the same form; country is sent
     * unchanged.
     */
    public Observable<Response<HttpResponse<User>>> resetCaptcha(String username, String country) {
        return OkGo.<HttpResponse<User>>post(UrlLoader.load(NetworkConstants.getResetCaptchaUrl()))
                .params(RequestParams.buildCommonParams())
                .params("username", Utils.base64EncodeAddSalt(username))
                .params("country", country)
                .converter(new JsonConverter<HttpResponse<User>>(false) {
                })
                .adapt(new ObservableResponse<HttpResponse<User>>());
    }


    /**
     * Needs the same username and country that were passed to resetCaptcha, plus the captcha the
     * user entered.
     */
    public Observable<Response<HttpResponse<User>>> checkVerifyCode(String username, String country, String captcha) {
        return OkGo.<HttpResponse<User>>post(UrlLoader.load(NetworkConstants.getValidateCaptchaUrl()))
                .params(RequestParams.buildCommonParams())
                .params("username", Utils.base64EncodeAddSalt(username))
                .params("country", country)
                .params("captcha", captcha)
                .converter(new JsonConverter<HttpResponse<User>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<User>>());
    }

    /**
     * Both username and password go through Utils.base64EncodeAddSalt; the captcha is sent
     * unchanged.
     */
    public Observable<Response<HttpResponse<User>>> resetPassword(String username, String country, String captcha, String password) {
        return OkGo.<HttpResponse<User>>post(UrlLoader.load(NetworkConstants.getResetPasswordUrl()))
                .params(RequestParams.buildCommonParams())
                .params("username", Utils.base64EncodeAddSalt(username))
                .params("country", country)
                .params("captcha", captcha)
                .params("password", Utils.base64EncodeAddSalt(password))
                .converter(new JsonConverter<HttpResponse<User>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<User>>());
    }

    /**
     * All fields come from the caller's HttpParams and are added after the common params.
     */
    public Observable<Response<HttpResponse<Object>>> reqUpdateFavoriteCategory(HttpParams httpParams) {
        return OkGo.<HttpResponse<Object>>post(UrlLoader.load(NetworkConstants.getUpdateFavoriteCategoryUrl()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonConverter<HttpResponse<Object>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<Object>>());
    }

    public Observable<Response<HttpResponse<Object>>> reqDeleteFavoriteCategory(HttpParams httpParams) {
        return OkGo.<HttpResponse<Object>>post(UrlLoader.load(NetworkConstants.getDeleteFavoriteCategoryUrl()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonConverter<HttpResponse<Object>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<Object>>());
    }

    /**
     * postData is sent as-is under focus, so the caller must build that value before calling.
     */
    public Observable<Response<HttpResponse<BiaoQiaoResponse>>> reqVipSubmitFocus(String postData) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("focus", postData);
        return OkGo.<HttpResponse<BiaoQiaoResponse>>post(UrlLoader.load(NetworkConstants.getProVipSubmitFocusUrl()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonConverter<HttpResponse<BiaoQiaoResponse>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<BiaoQiaoResponse>>());
    }

    /**
     * Sends a single focus_id; the response comes back as a BiaoQiaoResponse, like add and submit.
     */
    public Observable<Response<HttpResponse<BiaoQiaoResponse>>> reqVipDeleteFocus(String focusId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("focus_id", focusId);
        return OkGo.<HttpResponse<BiaoQiaoResponse>>post(UrlLoader.load(NetworkConstants.getVipDeleteFocusUrl()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonConverter<HttpResponse<BiaoQiaoResponse>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<BiaoQiaoResponse>>());
    }

    /**
     * Sends only the name typed by the user under name.
     */
    public Observable<Response<HttpResponse<BiaoQiaoResponse>>> reqVipAddFocus(String name) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("name", name);
        return OkGo.<HttpResponse<BiaoQiaoResponse>>post(UrlLoader.load(NetworkConstants.getVipAddFocusUrl()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonConverter<HttpResponse<BiaoQiaoResponse>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BiaoQiaoResponse>>());
    }

    /**
     * Parses the reply as BuyVipData, unlike the other profile calls.
     */
    public Observable<Response<HttpResponse<BuyVipData>>> reqCodeSubmitProfile(HttpParams httpParams) {
        return OkGo.<HttpResponse<BuyVipData>>post(UrlLoader.load(NetworkConstants.getProSubmitProfileUrl()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonConverter<HttpResponse<BuyVipData>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BuyVipData>>());
    }

    /**
     * Same shape as reqSwitch but posts to a different URL; the switch fields come from
     * httpParams.
     */
    public Observable<Response<HttpResponse<Object>>> reqSetLargessSwitch(HttpParams httpParams) {
        return OkGo.<HttpResponse<Object>>post(UrlLoader.load(NetworkConstants.getSetLargessSwitchUrl()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonConverter<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<Object>>());
    }

    public Observable<Response<HttpResponse<Object>>> reqSwitch(HttpParams httpParams) {
        return OkGo.<HttpResponse<Object>>post(UrlLoader.load(NetworkConstants.getSetswitchUrl()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonConverter<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<Object>>());
    }

    /**
     * The password is passed on exactly as given, with no call to Utils.
     */
    public Observable<Response<HttpResponse<Object>>> reqSetPassword(String password) {
        return OkGo.<HttpResponse<Object>>post(UrlLoader.load(NetworkConstants.getSetPasswordUrl()))
                .params(RequestParams.buildCommonParams())
                .params("password", password)
                .converter(new JsonConverter<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<Object>>());
    }

    /**
     * Both the old and the new password go through Utils.base64EncodeAddSalt before sending.
     */
    public Observable<Response<HttpResponse<Object>>> reqUpdatePassword(String oldPassword, String newPassword) {
        return OkGo.<HttpResponse<Object>>post(UrlLoader.load(NetworkConstants.getUpdatePasswordUrl()))
                .params(RequestParams.buildCommonParams())
                .params("old_password", Utils.base64EncodeAddSalt(oldPassword))
                .params("password", Utils.base64EncodeAddSalt(newPassword))
                .converter(new JsonConverter<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<Object>>());
    }

    /**
     * Wraps the id in HttpParams under comment_id; the reply is parsed as CommunalEntity.
     */
    public Observable<Response<HttpResponse<CommunalEntity>>> reqRemoveComment(String commenttId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("comment_id", commenttId);
        return OkGo.<HttpResponse<CommunalEntity>>post(UrlLoader.load(NetworkConstants.getRemoveComment()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonConverter<HttpResponse<CommunalEntity>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommunalEntity>>());
    }
}

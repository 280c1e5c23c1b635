/*
 * Builds the account-binding requests. Each method makes an OkGo POST to a URL from
 * UrlBuilder.buildRequestUrl for one ApiEndpoints entry, adds RequestParams.buildCommonParams
 * first and its own fields after, then attaches a JsonResponseConverter for the typed HttpResponse
 * and adapts the request with ObservableResponse. No state is kept between calls, so a new BindApi
 * can be made for each use, as BindDialogHelper does. Email and mobile values pass through
 * CommonUtils.encodeWithPrefix, while captcha, country and oauth type are sent as given. Callers
 * subscribe to the returned Observable and choose its threads.
 */
package com.galnera.component.accounts;

import android.app.Activity;

import androidx.annotation.NonNull;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.BindInfoData;
import com.galnera.component.user.model.QuickLoginAuth;
import com.galnera.utils.CommonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;
import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;
import rx.Observable;

/**
 * description: 绑定信息
 */
public class BindApi {

    /**
     * 绑定邮箱
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> bindEmail(@NonNull String email, @NonNull String captcha) {
        // Common parameters go in before the email and captcha fields; the email is encoded and
        // the captcha is sent raw.
        com.lzy.okgo.request.PostRequest request =
                OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getBindEmail()))
                        .params(RequestParams.buildCommonParams())
                        .params("email", CommonUtils.encodeWithPrefix(email))
                        .params("captcha", captcha);

        // The empty braces create an anonymous subclass of JsonResponseConverter, which keeps the
        // full HttpResponse<BindEMailInfo> type in its superclass signature where reflection can
        // read it. The raw cast to Observable returns the adapted result as the declared generic
        // type. Every method below ends the same way with its own response type.
        return (Observable) request.converter(new JsonResponseConverter<HttpResponse<BindEMailInfo>>() {
        })
                .adapt(new ObservableResponse());
    }

    /**
     * 发送邮箱验证码
     */
    public Observable<Response<HttpResponse<EmailGetCaptchaInfo>>> sendEmailCaptcha(@NonNull String email) {
        // Only the common parameters and the encoded email are posted; no captcha goes with this
        // step.
        com.lzy.okgo.request.PostRequest request =
                OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getBindEmailCaptcha()))
                        .params(RequestParams.buildCommonParams())
                        .params("email", CommonUtils.encodeWithPrefix(email));

        return (Observable) request.converter(new JsonResponseConverter<HttpResponse<EmailGetCaptchaInfo>>() {
        })
                .adapt(new ObservableResponse());
    }

    /**
     * 绑定手机
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> bindMobile(@NonNull String mobile,
                                                            @NonNull String captcha,
                                                            String country) {
        // Delegates with only set to false, so the request carries one=0 plus whichever of mobile,
        // captcha and country are non-empty.
        return bindMobileOptional(mobile, captcha, country, false);
    }


    /**
     * 绑定手机 one  是否只绑定手机号码  0-否，1-是
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> bindMobileOptional(@NonNull String mobile, String captcha, String country, boolean only) {
        // Mobile, country and captcha are each added only when ObjectUtils.isNotEmpty accepts them. The one field
        // is always sent, as 0 or 1.
        HttpParams params = new HttpParams();
        if (ObjectUtils.isNotEmpty(mobile)) {
            // Only the mobile is encoded; country and captcha are put as given.
            params.put("mobile", CommonUtils.encodeWithPrefix(mobile));
        }
        if (ObjectUtils.isNotEmpty(country)) {
            params.put("country", country);
        }
        if (ObjectUtils.isNotEmpty(captcha)) {
            params.put("captcha", captcha);
        }
        // one  是否只绑定手机号码  0-否，1-是
        params.put("one", (only ? 1 : 0));

        // The common parameters are added before the collected params, so the optional fields
        // follow them.
        com.lzy.okgo.request.PostRequest request =
                OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getBindMobile()))
                        .params(RequestParams.buildCommonParams())
                        .params(params);


        // This converter is built with true, as are those in getUserBindMobile, changeMobile and
        // changeMobileCountry. checkMobileBind passes true with an Activity, sendMobileCaptcha
        // passes false, and several others pass only an Activity.
        return (Observable) request.converter(new JsonResponseConverter<HttpResponse<BindEMailInfo>>(true) {
        })
                .adapt(new ObservableResponse());
    }

    /**
     * 修改邮箱
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> changeEmail(String email, String captcha) {
        // The new address and its code go under after_email and after_captcha rather than the
        // plain keys.
        com.lzy.okgo.request.PostRequest request =
                OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getModifyEmail()))
                        .params(RequestParams.buildCommonParams())
                        .params("after_email", CommonUtils.encodeWithPrefix(email))
                        .params("after_captcha", captcha);

        return (Observable) request.converter(new JsonResponseConverter<HttpResponse<BindEMailInfo>>() {
        })
                .adapt(new ObservableResponse());
    }


    /**
     * 发送手机验证码
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> sendMobileCaptcha(@NonNull String mobile, String country) {
        // Country is passed straight to params with no emptiness check, unlike in
        // bindMobileOptional.
        com.lzy.okgo.request.PostRequest request =
                OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getBindMobileCaptcha()))
                        .params(RequestParams.buildCommonParams())
                        .params("mobile", CommonUtils.encodeWithPrefix(mobile))
                        .params("country", country);

        return (Observable) request.converter(new JsonResponseConverter<HttpResponse<BindEMailInfo>>(false) {
        })
                .adapt(new ObservableResponse());
    }

    /**
     * 获取绑定信息
     */
    public Observable<Response<HttpResponse<BindInfoData>>> getBindInfo() {
        // Sends only the common parameters, with no fields of its own.
        com.lzy.okgo.request.PostRequest request =
                OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberUserInfo()))
                        .params(RequestParams.buildCommonParams());

        return (Observable) request.converter(new JsonResponseConverter<HttpResponse<BindInfoData>>() {
        })
                .adapt(new ObservableResponse());
    }


    /**
     * 一键登录判断手机是否已绑定账号
     */
    public Observable<Response<HttpResponse<BindInfo>>> bindQuickLogin(@NonNull QuickLoginAuth auth) {
        // The three fields come straight from the QuickLoginAuth object, unencoded and unchecked;
        // a null auth throws a NullPointerException on the first field read.
        HttpParams params = new HttpParams();
        params.put("process_id", auth.processId);
        params.put("geetest_token", auth.token);
        params.put("authcode", auth.authcode);
        // Posts to the same getMobileIsBind endpoint as checkMobileBind, but identifies the phone
        // by the auth fields instead of by mobile and country.
        com.lzy.okgo.request.PostRequest request =
                OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMobileIsBind()))
                        .params(RequestParams.buildCommonParams())
                        .params(params);

        return (Observable) request.converter(new JsonResponseConverter<HttpResponse<BindInfo>>() {
        })
                .adapt(new ObservableResponse());
    }


    /**
     * 判断手机是否已绑定账号
     */
    public Observable<Response<HttpResponse<BindInfo>>> checkMobileBind(@NonNull String mobile, String country, Activity activity) {
        com.lzy.okgo.request.PostRequest request =
                OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMobileIsBind()))
                        .params(RequestParams.buildCommonParams())
                        .params("mobile", CommonUtils.encodeWithPrefix(mobile))
                        .params("country", country);

        // This is the only converter in this class given both true and an Activity.
        return (Observable) request.converter(new JsonResponseConverter<HttpResponse<BindInfo>>(true, activity) {
        })
                .adapt(new ObservableResponse());
    }

    /**
     * 验证原始邮箱
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> verifyEmail(String email, String captcha) {
        // Sends the current address under the plain email and captcha keys, unlike the after_ keys
        // used by changeEmail and verifyNewEmail.
        com.lzy.okgo.request.PostRequest request =
                OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getModifyEmailCaptchaValidate()))
                        .params(RequestParams.buildCommonParams())
                        .params("email", CommonUtils.encodeWithPrefix(email))
                        .params("captcha", captcha);

        return (Observable) request.converter(new JsonResponseConverter<HttpResponse<BindEMailInfo>>() {
        })
                .adapt(new ObservableResponse());
    }

    /**
     * 发送绑定邮箱
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> sendBindEmail(@NonNull String email, Activity activity) {
        // The Activity goes only to the converter; the request body holds the common parameters
        // and the encoded email.
        com.lzy.okgo.request.PostRequest request =
                OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getModifyEmailCaptcha()))
                        .params(RequestParams.buildCommonParams())
                        .params("email", CommonUtils.encodeWithPrefix(email));

        return (Observable) request.converter(new JsonResponseConverter<HttpResponse<BindEMailInfo>>(activity) {
        })
                .adapt(new ObservableResponse());
    }

    /**
     * 绑定手机号
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> bindMobileWithCaptcha(@NonNull String mobile, @NonNull String captcha
            , String country, Activity activity) {
        // The mobile is encoded, while captcha and country are added unchanged; the Activity is
        // used only by the converter.
        com.lzy.okgo.request.PostRequest request =
                OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getModifyMobileCaptchaValidate()))
                        .params(RequestParams.buildCommonParams())
                        .params("mobile", CommonUtils.encodeWithPrefix(mobile))
                        .params("captcha", captcha)
                        .params("country", country);

        return (Observable) request.converter(new JsonResponseConverter<HttpResponse<BindEMailInfo>>(activity) {
        })
                .adapt(new ObservableResponse());
    }

    /**
     * 绑定邮箱
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> bindEmailWithCaptcha(@NonNull String email, @NonNull String captcha
            , Activity activity) {
        // Carries the same fields as bindEmail, but posts to getModifyEmailCaptcha and hands the
        // Activity to the converter.
        com.lzy.okgo.request.PostRequest request =
                OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getModifyEmailCaptcha()))
                        .params(RequestParams.buildCommonParams())
                        .params("email", CommonUtils.encodeWithPrefix(email))
                        .params("captcha", captcha);

        return (Observable) request.converter(new JsonResponseConverter<HttpResponse<BindEMailInfo>>(activity) {
        })
                .adapt(new ObservableResponse());
    }

    /**
     * 一键登录只绑定手机
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> bindMobileOneStep(@NonNull String mobile) {
        // Passes null captcha and country, which bindMobileOptional skips. For example, a real
        // number yields the common params, the encoded mobile and one=1. An empty string also
        // drops mobile, leaving only one=1.
        return bindMobileOptional(mobile, null, null, true);
    }

    /**
     * 获取用户手机绑定信息
     */
    public Observable<Response<HttpResponse<UserBindMobileInfo>>> getUserBindMobile() {
        // Only the common parameters are sent; BindDialogHelper reads is_bind from the
        // UserBindMobileInfo in the reply.
        com.lzy.okgo.request.PostRequest request =
                OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getUserIsBindMobileV1()))
                        .params(RequestParams.buildCommonParams());

        return (Observable) request.converter(new JsonResponseConverter<HttpResponse<UserBindMobileInfo>>(true) {
        })
                .adapt(new ObservableResponse());
    }

    /**
     * 发送新邮箱验证码
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> verifyNewEmail(String email) {
        // Puts the address under after_email with no captcha, the same key that changeEmail later
        // sends its address under.
        com.lzy.okgo.request.PostRequest request =
                OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getModifyEmailNewCaptcha()))
                        .params(RequestParams.buildCommonParams())
                        .params("after_email", CommonUtils.encodeWithPrefix(email));

        return (Observable) request.converter(new JsonResponseConverter<HttpResponse<BindEMailInfo>>() {
        })
                .adapt(new ObservableResponse());
    }

    /**
     * 解绑
     */
    public Observable<Response<HttpResponse<UnBindingOtherInfo>>> unbindOtherAccount(@NonNull String oauthType, Activity activity) {
        // oauth_type is sent unencoded, unlike the email and mobile fields elsewhere in this
        // class.
        com.lzy.okgo.request.PostRequest request =
                OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getOauthUnbind()))
                        .params(RequestParams.buildCommonParams())
                        .params("oauth_type", oauthType);

        return (Observable) request.converter(new JsonResponseConverter<HttpResponse<UnBindingOtherInfo>>(activity) {
        })
                .adapt(new ObservableResponse());
    }

    /**
     * 变更手机号
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> changeMobile(@NonNull String mobile, @NonNull String captcha, String country) {
        // All three fields carry the after_ prefix, including after_country, matching the keys
        // that changeMobileCountry sends.
        com.lzy.okgo.request.PostRequest request =
                OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getModifyMobile()))
                        .params(RequestParams.buildCommonParams())
                        .params("after_mobile", CommonUtils.encodeWithPrefix(mobile))
                        .params("after_captcha", captcha)
                        .params("after_country", country);

        return (Observable) request.converter(new JsonResponseConverter<HttpResponse<BindEMailInfo>>(true) {
        })
                .adapt(new ObservableResponse());
    }

    /**
     * 发送手机验证码--变更手机号第一步
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> sendMobileCountryCode(@NonNull String mobile, String countryCode, Activity activity) {
        // The mobile and country go under plain keys here, while changeMobileCountry and
        // changeMobile use after_ keys.
        com.lzy.okgo.request.PostRequest request =
                OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getModifyMobileCaptcha()))
                        .params(RequestParams.buildCommonParams())
                        .params("mobile", CommonUtils.encodeWithPrefix(mobile))
                        .params("country", countryCode);

        return (Observable) request.converter(new JsonResponseConverter<HttpResponse<BindEMailInfo>>(activity) {
        })
                .adapt(new ObservableResponse());
    }

    /**
     * 发送新手机号验证码
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> changeMobileCountry(@NonNull String mobile, String countryCode) {
        com.lzy.okgo.request.PostRequest request =
                OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getModifyMobileNewCaptcha()))
                        .params(RequestParams.buildCommonParams())
                        .params("after_mobile", CommonUtils.encodeWithPrefix(mobile))
                        .params("after_country", countryCode);

        return (Observable) request.converter(new JsonResponseConverter<HttpResponse<BindEMailInfo>>(true) {
        })
                .adapt(new ObservableResponse());
    }
}

/*
 * Builds the account-security HTTP calls: binding an email or phone, changing either one through a
 * captcha check on the old value followed by a captcha on the new one, unbinding a third-party
 * login, and looking up bind status. Each method returns an OkGo POST adapted to an RxJava 1
 * Observable of Response wrapping HttpResponse. Each converter is an anonymous JsonConverter
 * subclass, which keeps the full generic reply type in its superclass signature where reflection
 * can read it. Mobile numbers go through the same Utils helper as emails, while country codes and
 * oauth types are sent as given. The class keeps no state, so any instance can be used.
 */
package com.galnera.component.accounts;

import android.app.Activity;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BindInfoData;
import netparams.RequestParams;
import com.galnera.component.user.model.QuickLoginAuth;
import com.galnera.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

/**
 * Description: 与绑定相关的接口
 */
public class SecurityModel {

    /**
     * 修改邮箱实名验证-获取验证码接口
     *
     * @return
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> modifyEmailCaptchaValidate(String email, String captcha) {
        // Every call here starts from RequestParams.buildCommonParams() and adds its own fields after. No
        // request is sent until the returned Observable is subscribed. Email is passed through
        // Utils.base64EncodeAddSalt, while the captcha goes as typed.
        return OkGo.<HttpResponse<BindEMailInfo>>post(UrlLoader.load(NetworkConstants.getUserModifyEmailCaptchaValidateUrl()))
                .params(RequestParams.buildCommonParams())
                .params("email", Utils.base64EncodeAddSalt(email))
                .params("captcha", captcha)
                .converter(new JsonConverter<HttpResponse<BindEMailInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BindEMailInfo>>());
    }

    /**
     * 用户邮箱实名验证通过，提交新邮箱验证码以完成修改邮箱
     *
     * @param newEmail       新邮箱
     * @param captchaNewMail 新邮箱验证码
     * @return
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> bindNewMail(String newEmail, String captchaNewMail) {
        // Last step of the email change: the new address and its captcha are both sent under
        // after_ keys, the same key sendNewMailCaptcha uses for that address.
        return OkGo.<HttpResponse<BindEMailInfo>>post(UrlLoader.load(NetworkConstants.getUserModifyEmailUrl()))
                .params(RequestParams.buildCommonParams())
                .params("after_email", Utils.base64EncodeAddSalt(newEmail))
                .params("after_captcha", captchaNewMail)
                .converter(new JsonConverter<HttpResponse<BindEMailInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BindEMailInfo>>());
    }

    /**
     * 新邮箱验证码
     *
     * @param newMailAddress 新邮箱
     * @return
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> sendNewMailCaptcha(String newMailAddress) {
        // Requests a captcha for the new address in after_email; bindNewMail later submits that
        // address together with the captcha.
        return OkGo.<HttpResponse<BindEMailInfo>>post(UrlLoader.load(NetworkConstants.getUserModifyEmailNewCaptchaUrl()))
                .params(RequestParams.buildCommonParams())
                .params("after_email", Utils.base64EncodeAddSalt(newMailAddress))
                .converter(new JsonConverter<HttpResponse<BindEMailInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BindEMailInfo>>());
    }

    /**
     * 绑定账户相关信息
     *
     * @return
     */
    public Observable<Response<HttpResponse<BindInfoData>>> getBindStatus() {
        // Sends no fields of its own beyond the common parameters.
        return OkGo.<HttpResponse<BindInfoData>>post(UrlLoader.load(NetworkConstants.getUserBindinfoUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<BindInfoData>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BindInfoData>>());
    }

    /**
     * 用户绑定手机号状态
     *
     * @return
     */
    public Observable<Response<HttpResponse<UserBindMobileInfo>>> requestUserBindMobileStatus() {
        // Called by BindMobileController, which reads is_bind from the reply; the converter is
        // built with true, as in the phone-change calls and bindMobile.
        return OkGo.<HttpResponse<UserBindMobileInfo>>post(UrlLoader.load(NetworkConstants.getProUserBindMobileStatusUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<UserBindMobileInfo>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<UserBindMobileInfo>>());
    }

    /**
     * 解绑
     *
     * @param oauthType qq  微信  微博
     * @return
     */
    public Observable<Response<HttpResponse<UnBindingOtherInfo>>> unBindingOther(String oauthType, Activity activity) {
        // oauthType goes unencoded under oauth_type, and the converter receives the calling
        // Activity instead of being built with no arguments.
        return OkGo.<HttpResponse<UnBindingOtherInfo>>post(UrlLoader.load(NetworkConstants.getUserUnBindOtherUrl()))
                .params(RequestParams.buildCommonParams())
                .params("oauth_type", oauthType)
                .converter(new JsonConverter<HttpResponse<UnBindingOtherInfo>>(activity) {
                })
                .adapt(new ObservableResponse<HttpResponse<UnBindingOtherInfo>>());
    }

    /**
     * 邮箱绑定-获取验证码接口
     *
     * @return
     */
    public Observable<Response<HttpResponse<EmailGetCaptchaInfo>>> bindEmailGetCaptcha(String email) {
        // First half of binding an email: asks for a captcha for the address, and bindEmail then
        // sends the same address with that captcha to the bind URL.
        return OkGo.<HttpResponse<EmailGetCaptchaInfo>>post(UrlLoader.load(NetworkConstants.getUserBindEmailCaptchaUrl()))
                .params(RequestParams.buildCommonParams())
                .params("email", Utils.base64EncodeAddSalt(email))
                .converter(new JsonConverter<HttpResponse<EmailGetCaptchaInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<EmailGetCaptchaInfo>>());
    }

    /**
     * 邮箱绑定
     *
     * @return
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> bindEmail(String email, String captcha) {
        // Uses the same email and captcha keys as modifyEmailCaptchaValidate but posts to the
        // bind-email URL.
        return OkGo.<HttpResponse<BindEMailInfo>>post(UrlLoader.load(NetworkConstants.getUserBindEmailUrl()))
                .params(RequestParams.buildCommonParams())
                .params("email", Utils.base64EncodeAddSalt(email))
                .params("captcha", captcha)
                .converter(new JsonConverter<HttpResponse<BindEMailInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BindEMailInfo>>());
    }

    /**
     * 修改手机号 - 手机实名验证接口
     *
     * @param mobile       手机号
     * @param captcha      验证码
     * @param mobileRegion +86
     * @return
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> modifyMobileCaptchaValidate(String mobile, String captcha, String mobileRegion, Activity activity) {
        // Checks the captcha sent to the currently bound phone; country is sent as given beside
        // the encoded mobile, and the reply shares the BindEMailInfo type with the email calls.
        return OkGo.<HttpResponse<BindEMailInfo>>post(UrlLoader.load(NetworkConstants.getUserModifyMobileCaptchaValidateUrl()))
                .params(RequestParams.buildCommonParams())
                .params("mobile", Utils.base64EncodeAddSalt(mobile))
                .params("captcha", captcha)
                .params("country", mobileRegion)
                .converter(new JsonConverter<HttpResponse<BindEMailInfo>>(activity) {
                })
                .adapt(new ObservableResponse<HttpResponse<BindEMailInfo>>());
    }

    /**
     * 发送修改邮箱验证码
     *
     * @param email
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> modifyMobileCaptchaValidate(String email, Activity activity) {
        // Overload that shares its name with the phone check above but takes different arguments:
        // it posts only the email to the modify-email captcha URL.
        return OkGo.<HttpResponse<BindEMailInfo>>post(UrlLoader.load(NetworkConstants.getUserModifyEmailCaptchaUrl()))
                .params(RequestParams.buildCommonParams())
                .params("email", Utils.base64EncodeAddSalt(email))
                .converter(new JsonConverter<HttpResponse<BindEMailInfo>>(activity) {
                })
                .adapt(new ObservableResponse<HttpResponse<BindEMailInfo>>());
    }

    /**
     * 修改邮箱获取验证码
     *
     * @param email
     * @param captcha
     * @param activity
     * @return
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> modifyModifyEmailCaptcha(String email, String captcha, Activity activity) {
        // Posts to the same URL as the email-only overload above, with a captcha field added.
        return OkGo.<HttpResponse<BindEMailInfo>>post(UrlLoader.load(NetworkConstants.getUserModifyEmailCaptchaUrl()))
                .params(RequestParams.buildCommonParams())
                .params("email", Utils.base64EncodeAddSalt(email))
                .params("captcha", captcha)
                .converter(new JsonConverter<HttpResponse<BindEMailInfo>>(activity) {
                })
                .adapt(new ObservableResponse<HttpResponse<BindEMailInfo>>());
    }

    /**
     * 绑定手机号获取验证码接口：
     *
     * @param mobile  手机号
     * @param country +86
     * @return
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> firstBindMobileGetCaptcha(String mobile, String country) {
        // The converter is built with false here, while the phone-change calls below pass true.
        return OkGo.<HttpResponse<BindEMailInfo>>post(UrlLoader.load(NetworkConstants.getUserBindMobileGetCaptchaUrl()))
                .params(RequestParams.buildCommonParams())
                .params("mobile", Utils.base64EncodeAddSalt(mobile))
                .params("country", country)
                .converter(new JsonConverter<HttpResponse<BindEMailInfo>>(false) {
                })
                .adapt(new ObservableResponse<HttpResponse<BindEMailInfo>>());
    }

    /**
     * 修改手机获取新手机验证码接口
     *
     * @param mobile  手机号
     * @param country +86
     * @return
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> userModifyMobileNewCaptcha(String mobile, String country) {
        // Second step of the phone change: sends the new number and its country under after_ keys
        // to get a captcha for that number.
        return OkGo.<HttpResponse<BindEMailInfo>>post(UrlLoader.load(NetworkConstants.getUserModifyMobileNewCaptchaUrl()))
                .params(RequestParams.buildCommonParams())
                .params("after_mobile", Utils.base64EncodeAddSalt(mobile))
                .params("after_country", country)
                .converter(new JsonConverter<HttpResponse<BindEMailInfo>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<BindEMailInfo>>());
    }

    /**
     * 提交新手机验证码，从而完成修改手机号
     *
     * @param mobile  更新的手机号
     * @param code    输入的验证码
     * @param country 新手机号region
     * @return
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> userModifyMobile(String mobile,
                                                                              String code,
                                                                              String country) {
        // Completes the phone change by sending the new number, its captcha and its country, all
        // under after_ keys, to the modify-mobile URL.
        return OkGo.<HttpResponse<BindEMailInfo>>post(UrlLoader.load(NetworkConstants.getUserModifyMobileUrl()))
                .params(RequestParams.buildCommonParams())
                .params("after_mobile", Utils.base64EncodeAddSalt(mobile))
                .params("after_captcha", code)
                .params("after_country", country)
                .converter(new JsonConverter<HttpResponse<BindEMailInfo>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<BindEMailInfo>>());
    }

    /**
     * 用户手机号实名验证，通过后，往用户绑定的手机号发送验证码
     *
     * @param mobile  待修改手机号
     * @param country +86 (传mobile_region 的值)
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> userModifyMobileCaptcha(String mobile,
                                                                                     String country,
                                                                                     Activity activity) {
        // Starts the phone change: sends the current number and country to request a captcha for
        // the bound phone.
        return OkGo.<HttpResponse<BindEMailInfo>>post(UrlLoader.load(NetworkConstants.getUserModifyMobileCaptchaUrl()))
                .params(RequestParams.buildCommonParams())
                .params("mobile", Utils.base64EncodeAddSalt(mobile))
                .params("country", country)
                .converter(new JsonConverter<HttpResponse<BindEMailInfo>>(activity) {
                })
                .adapt(new ObservableResponse<HttpResponse<BindEMailInfo>>());
    }

    /**
     * 一键登录：根据tokens判断手机号是否绑定
     *
     * @param auth
     * @return
     */
    public Observable<Response<HttpResponse<BindInfo>>> mobileBindStatus(QuickLoginAuth auth) {
        // Copies the three QuickLoginAuth fields without encoding; a null auth throws
        // NullPointerException before any request is built.
        HttpParams params = new HttpParams();
        params.put("process_id", auth.processId);
        params.put("geetest_token", auth.token);
        params.put("authcode", auth.authcode);
        // Same URL as the mobile-number overload below; only the fields sent differ.
        return OkGo.<HttpResponse<BindInfo>>post(UrlLoader.load(NetworkConstants.getMobileIsBindUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<BindInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BindInfo>>());
    }

    /**
     * 第三方登录，用户输入手机号后，检查手机号是否绑定
     *
     * @param mobile       手机号
     * @param mobileRegion +86
     * @return
     */
    public Observable<Response<HttpResponse<BindInfo>>> mobileBindStatus(String mobile,
                                                                         String mobileRegion,
                                                                         Activity activity) {
        // The converter here is built with both true and the calling Activity.
        return OkGo.<HttpResponse<BindInfo>>post(UrlLoader.load(NetworkConstants.getMobileIsBindUrl()))
                .params(RequestParams.buildCommonParams())
                .params("mobile", Utils.base64EncodeAddSalt(mobile))
                .params("country", mobileRegion)
                .converter(new JsonConverter<HttpResponse<BindInfo>>(true, activity) {
                })
                .adapt(new ObservableResponse<HttpResponse<BindInfo>>());
    }

    /**
     * 绑定手机号
     *
     * @param mobile
     * @param code
     * @param mobileRegion +86
     * @return
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> bindMobile(String mobile, String code,
                                                                        String mobileRegion) {
        // Delegates with needOneKey false, so the field one is sent as 0.
        return bindMobile(mobile, code, mobileRegion, false);
    }

    /**
     * 一键登录
     *
     * @param mobile
     * @return
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> oneKeyBindMobile(String mobile) {
        // Passes null code and region, which the isNotEmpty checks in the four-argument form drop,
        // so only mobile and one=1 are sent.
        return bindMobile(mobile, null, null, true);
    }

    /**
     * 绑定手机号
     *
     * @param mobile
     * @param code
     * @param mobileRegion
     * @param needOneKey
     * @return
     */
    public Observable<Response<HttpResponse<BindEMailInfo>>> bindMobile(String mobile, String code,
                                                                        String mobileRegion, boolean
                                                                                needOneKey) {
        // Optional fields are added only when isNotEmpty holds, so null or empty strings are left
        // out rather than sent blank; e.g. oneKeyBindMobile sends mobile and one=1 with no country
        // or captcha.
        HttpParams httpParams = new HttpParams();
        if (ObjectUtils.isNotEmpty(mobile)) {
            httpParams.put("mobile", Utils.base64EncodeAddSalt(mobile));
        }
        if (ObjectUtils.isNotEmpty(mobileRegion)) {
            httpParams.put("country", mobileRegion);
        }
        if (ObjectUtils.isNotEmpty(code)) {
            httpParams.put("captcha", code);
        }
        // one is sent on every call, as 1 for one-key binding and 0 for a captcha bind.
        httpParams.put("one", needOneKey ? 1 : 0);
        // The common parameters are added first and httpParams after them.
        return OkGo.<HttpResponse<BindEMailInfo>>post(UrlLoader.load(NetworkConstants.getUserBindMobileUrl()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonConverter<HttpResponse<BindEMailInfo>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<BindEMailInfo>>());
    }
}

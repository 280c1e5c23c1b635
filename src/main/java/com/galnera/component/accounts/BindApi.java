package com.galnera.component.accounts;

import android.app.Activity;

import c.m0_2;
import com.blankj.utilcode.util.o0_2;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.BindInfoData;
import com.galnera.component.user.model.QuickLoginAuth;
import com.galnera.utils.CommonUtils;
import com.lzy.okgo.b_2;
import com.lzy.okgo.model.c_2;
import com.lzy.okgo.model.f_2;
import com.lzy.okrx.adapter.d_2;
import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;
import rx.g_2;

/**
 * description: 绑定信息
 */
public class BindApi {

    /**
     * 绑定邮箱
     */
    public g_2<f_2<HttpResponse<BindEMailInfo>>> bindEmail(@m0_2 String email, @m0_2 String captcha) {
        // Email and mobile values always go through CommonUtils.encodeWithPrefix in this class.
        // Captcha and country values are sent as given.
        ta.f_2 request =
                b_2.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getBindEmail()))
                        .Y(RequestParams.buildCommonParams())
                        .e0("email", CommonUtils.encodeWithPrefix(email))
                        .e0("captcha", captcha);

        // The cast is unchecked. Keep the converter's type argument equal to the inner type of the
        // declared return type, or the mismatch surfaces only at the subscriber.
        return (g_2) request.B(new JsonResponseConverter<HttpResponse<BindEMailInfo>>() {
        })
                .t(new d_2());
    }

    /**
     * 发送邮箱验证码
     */
    public g_2<f_2<HttpResponse<EmailGetCaptchaInfo>>> sendEmailCaptcha(@m0_2 String email) {
        ta.f_2 request =
                b_2.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getBindEmailCaptcha()))
                        .Y(RequestParams.buildCommonParams())
                        .e0("email", CommonUtils.encodeWithPrefix(email));

        return (g_2) request.B(new JsonResponseConverter<HttpResponse<EmailGetCaptchaInfo>>() {
        })
                .t(new d_2());
    }

    /**
     * 绑定手机
     */
    public g_2<f_2<HttpResponse<BindEMailInfo>>> bindMobile(@m0_2 String mobile,
                                                            @m0_2 String captcha,
                                                            String country) {
        // Delegates with only=false, so the request carries one=0.
        return bindMobileOptional(mobile, captcha, country, false);
    }


    /**
     * 绑定手机 one  是否只绑定手机号码  0-否，1-是
     */
    public g_2<f_2<HttpResponse<BindEMailInfo>>> bindMobileOptional(@m0_2 String mobile, String captcha, String country, boolean only) {
        // Mobile, country and captcha are each added only when o0_2.v accepts them. The one field
        // is always sent, as 0 or 1.
        c_2 params = new c_2();
        if (o0_2.v(mobile)) {
            params.m("mobile", CommonUtils.encodeWithPrefix(mobile));
        }
        if (o0_2.v(country)) {
            params.m("country", country);
        }
        if (o0_2.v(captcha)) {
            params.m("captcha", captcha);
        }
        // one  是否只绑定手机号码  0-否，1-是
        params.f("one", (only ? 1 : 0));

        ta.f_2 request =
                b_2.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getBindMobile()))
                        .Y(RequestParams.buildCommonParams())
                        .Y(params);


        return (g_2) request.B(new JsonResponseConverter<HttpResponse<BindEMailInfo>>(true) {
        })
                .t(new d_2());
    }

    /**
     * 修改邮箱
     */
    public g_2<f_2<HttpResponse<BindEMailInfo>>> changeEmail(String email, String captcha) {
        // The new address uses after_email and after_captcha keys, unlike bindEmail's email and
        // captcha.
        ta.f_2 request =
                b_2.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getModifyEmail()))
                        .Y(RequestParams.buildCommonParams())
                        .e0("after_email", CommonUtils.encodeWithPrefix(email))
                        .e0("after_captcha", captcha);

        return (g_2) request.B(new JsonResponseConverter<HttpResponse<BindEMailInfo>>() {
        })
                .t(new d_2());
    }


    /**
     * 发送手机验证码
     */
    public g_2<f_2<HttpResponse<BindEMailInfo>>> sendMobileCaptcha(@m0_2 String mobile, String country) {
        ta.f_2 request =
                b_2.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getBindMobileCaptcha()))
                        .Y(RequestParams.buildCommonParams())
                        .e0("mobile", CommonUtils.encodeWithPrefix(mobile))
                        .e0("country", country);

        return (g_2) request.B(new JsonResponseConverter<HttpResponse<BindEMailInfo>>(false) {
        })
                .t(new d_2());
    }

    /**
     * 获取绑定信息
     */
    public g_2<f_2<HttpResponse<BindInfoData>>> getBindInfo() {
        ta.f_2 request =
                b_2.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberUserInfo()))
                        .Y(RequestParams.buildCommonParams());

        return (g_2) request.B(new JsonResponseConverter<HttpResponse<BindInfoData>>() {
        })
                .t(new d_2());
    }


    /**
     * 一键登录判断手机是否已绑定账号
     */
    public g_2<f_2<HttpResponse<BindInfo>>> bindQuickLogin(@m0_2 QuickLoginAuth auth) {
        // Posts to the same endpoint as checkMobileBind, but with one-click-login credentials
        // instead of a number. These fields are not passed through encodeWithPrefix.
        c_2 params = new c_2();
        params.m("process_id", auth.processId);
        params.m("geetest_token", auth.token);
        params.m("authcode", auth.authcode);
        ta.f_2 request =
                b_2.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getMobileIsBind()))
                        .Y(RequestParams.buildCommonParams())
                        .Y(params);

        return (g_2) request.B(new JsonResponseConverter<HttpResponse<BindInfo>>() {
        })
                .t(new d_2());
    }


    /**
     * 判断手机是否已绑定账号
     */
    public g_2<f_2<HttpResponse<BindInfo>>> checkMobileBind(@m0_2 String mobile, String country, Activity activity) {
        ta.f_2 request =
                b_2.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getMobileIsBind()))
                        .Y(RequestParams.buildCommonParams())
                        .e0("mobile", CommonUtils.encodeWithPrefix(mobile))
                        .e0("country", country);

        return (g_2) request.B(new JsonResponseConverter<HttpResponse<BindInfo>>(true, activity) {
        })
                .t(new d_2());
    }

    /**
     * 验证原始邮箱
     */
    public g_2<f_2<HttpResponse<BindEMailInfo>>> verifyEmail(String email, String captcha) {
        ta.f_2 request =
                b_2.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getModifyEmailCaptchaValidate()))
                        .Y(RequestParams.buildCommonParams())
                        .e0("email", CommonUtils.encodeWithPrefix(email))
                        .e0("captcha", captcha);

        return (g_2) request.B(new JsonResponseConverter<HttpResponse<BindEMailInfo>>() {
        })
                .t(new d_2());
    }

    /**
     * 发送绑定邮箱
     */
    public g_2<f_2<HttpResponse<BindEMailInfo>>> sendBindEmail(@m0_2 String email, Activity activity) {
        // Uses the same endpoint as bindEmailWithCaptcha. The only difference is that this call
        // sends no captcha field.
        ta.f_2 request =
                b_2.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getModifyEmailCaptcha()))
                        .Y(RequestParams.buildCommonParams())
                        .e0("email", CommonUtils.encodeWithPrefix(email));

        return (g_2) request.B(new JsonResponseConverter<HttpResponse<BindEMailInfo>>(activity) {
        })
                .t(new d_2());
    }

    /**
     * 绑定手机号
     */
    public g_2<f_2<HttpResponse<BindEMailInfo>>> bindMobileWithCaptcha(@m0_2 String mobile, @m0_2 String captcha
            , String country, Activity activity) {
        // Posts to the change-mobile captcha-validation endpoint, not to getBindMobile as
        // bindMobile and bindMobileOptional do.
        ta.f_2 request =
                b_2.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getModifyMobileCaptchaValidate()))
                        .Y(RequestParams.buildCommonParams())
                        .e0("mobile", CommonUtils.encodeWithPrefix(mobile))
                        .e0("captcha", captcha)
                        .e0("country", country);

        return (g_2) request.B(new JsonResponseConverter<HttpResponse<BindEMailInfo>>(activity) {
        })
                .t(new d_2());
    }

    /**
     * 绑定邮箱
     */
    public g_2<f_2<HttpResponse<BindEMailInfo>>> bindEmailWithCaptcha(@m0_2 String email, @m0_2 String captcha
            , Activity activity) {
        ta.f_2 request =
                b_2.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getModifyEmailCaptcha()))
                        .Y(RequestParams.buildCommonParams())
                        .e0("email", CommonUtils.encodeWithPrefix(email))
                        .e0("captcha", captcha);

        return (g_2) request.B(new JsonResponseConverter<HttpResponse<BindEMailInfo>>(activity) {
        })
                .t(new d_2());
    }

    /**
     * 一键登录只绑定手机
     */
    public g_2<f_2<HttpResponse<BindEMailInfo>>> bindMobileOneStep(@m0_2 String mobile) {
        // Passes null captcha and country with only=true, so the request carries one=1.
        return bindMobileOptional(mobile, null, null, true);
    }

    /**
     * 获取用户手机绑定信息
     */
    public g_2<f_2<HttpResponse<UserBindMobileInfo>>> getUserBindMobile() {
        ta.f_2 request =
                b_2.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getUserIsBindMobileV1()))
                        .Y(RequestParams.buildCommonParams());

        // BindDialogHelper.checkBindState reads is_bind from this response to decide whether task
        // 70 continues to the dialog.
        return (g_2) request.B(new JsonResponseConverter<HttpResponse<UserBindMobileInfo>>(true) {
        })
                .t(new d_2());
    }

    /**
     * 发送新邮箱验证码
     */
    public g_2<f_2<HttpResponse<BindEMailInfo>>> verifyNewEmail(String email) {
        // Keyed after_email, the same key changeEmail uses for the new address.
        ta.f_2 request =
                b_2.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getModifyEmailNewCaptcha()))
                        .Y(RequestParams.buildCommonParams())
                        .e0("after_email", CommonUtils.encodeWithPrefix(email));

        return (g_2) request.B(new JsonResponseConverter<HttpResponse<BindEMailInfo>>() {
        })
                .t(new d_2());
    }

    /**
     * 解绑
     */
    public g_2<f_2<HttpResponse<UnBindingOtherInfo>>> unbindOtherAccount(@m0_2 String oauthType, Activity activity) {
        // oauth_type is sent without encodeWithPrefix, unlike the email and mobile fields
        // elsewhere in this class.
        ta.f_2 request =
                b_2.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getOauthUnbind()))
                        .Y(RequestParams.buildCommonParams())
                        .e0("oauth_type", oauthType);

        return (g_2) request.B(new JsonResponseConverter<HttpResponse<UnBindingOtherInfo>>(activity) {
        })
                .t(new d_2());
    }

    /**
     * 变更手机号
     */
    public g_2<f_2<HttpResponse<BindEMailInfo>>> changeMobile(@m0_2 String mobile, @m0_2 String captcha, String country) {
        // All three values use after_ keys. Only the mobile number is encoded; the captcha and
        // country go as given.
        ta.f_2 request =
                b_2.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getModifyMobile()))
                        .Y(RequestParams.buildCommonParams())
                        .e0("after_mobile", CommonUtils.encodeWithPrefix(mobile))
                        .e0("after_captcha", captcha)
                        .e0("after_country", country);

        return (g_2) request.B(new JsonResponseConverter<HttpResponse<BindEMailInfo>>(true) {
        })
                .t(new d_2());
    }

    /**
     * 发送手机验证码--变更手机号第一步
     */
    public g_2<f_2<HttpResponse<BindEMailInfo>>> sendMobileCountryCode(@m0_2 String mobile, String countryCode, Activity activity) {
        // This step sends to the current number under mobile and country keys. changeMobileCountry
        // sends to the new number under after_ keys.
        ta.f_2 request =
                b_2.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getModifyMobileCaptcha()))
                        .Y(RequestParams.buildCommonParams())
                        .e0("mobile", CommonUtils.encodeWithPrefix(mobile))
                        .e0("country", countryCode);

        return (g_2) request.B(new JsonResponseConverter<HttpResponse<BindEMailInfo>>(activity) {
        })
                .t(new d_2());
    }

    /**
     * 发送新手机号验证码
     */
    public g_2<f_2<HttpResponse<BindEMailInfo>>> changeMobileCountry(@m0_2 String mobile, String countryCode) {
        ta.f_2 request =
                b_2.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getModifyMobileNewCaptcha()))
                        .Y(RequestParams.buildCommonParams())
                        .e0("after_mobile", CommonUtils.encodeWithPrefix(mobile))
                        .e0("after_country", countryCode);

        return (g_2) request.B(new JsonResponseConverter<HttpResponse<BindEMailInfo>>(true) {
        })
                .t(new d_2());
    }
}

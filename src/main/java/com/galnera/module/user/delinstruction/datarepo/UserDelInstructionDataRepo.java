/*
 * Builds the account-deletion network calls with OkGo. Each method posts to an endpoint resolved
 * through UrlBuilder, attaches the common request params, converts the JSON body into an
 * HttpResponse and adapts the call into an rx Observable of the Response. The caller picks the
 * schedulers and subscribes; the explain fragment runs the captcha request on the io scheduler and
 * handles the result on the main thread. The class has no fields, so a new instance per call
 * carries no state.
 */
package com.galnera.module.user.delinstruction.datarepo;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.module.user.delinstruction.bean.UrlBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import netparams.RequestParams;

import rx.Observable;

public class UserDelInstructionDataRepo extends BaseModel {
    /**
     * Private, so instances come only from newInstance.
     */
    private UserDelInstructionDataRepo() {
    }

    public static UserDelInstructionDataRepo newInstance() {
        return new UserDelInstructionDataRepo();
    }

    /**
     * 获取协议网页链接
     */
    public Observable<Response<HttpResponse<UrlBean>>> reqUserDelUrl() {
        // The empty anonymous converter subclass records HttpResponse<UrlBean> in its class
        // signature, so the full generic type stays visible at runtime for the converter.
        return OkGo.<HttpResponse<UrlBean>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getUserDeleteUrl()))
            .params(RequestParams.buildCommonParams())
            .converter(new JsonResponseConverter<HttpResponse<UrlBean>>() {
            })
            .adapt(new ObservableResponse<>());
    }

    // 查询用户想要注销的标识
    public Observable<Response<HttpResponse<Object>>> reqDelUser() {
        return OkGo.<HttpResponse<Object>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getUserDelete()))
            .params(RequestParams.buildCommonParams())
            .converter(new JsonResponseConverter<HttpResponse<Object>>() {
            })
            .adapt(new ObservableResponse<>());
    }

    /**
     * 请求验证码
     */
    public Observable<Response<HttpResponse<Object>>> reqUserDelCaptcha() {
        return OkGo.<HttpResponse<Object>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getUserDeleteCaptcha()))
            .params(RequestParams.buildCommonParams())
            .converter(new JsonResponseConverter<HttpResponse<Object>>() {
            })
            .adapt(new ObservableResponse<>());
    }

    /**
     * 验证验证码
     */
    public Observable<Response<HttpResponse<Object>>> reqValidateCaptcha(String captcha) {
        // The entered captcha is sent as a "captcha" field next to the common params; the other
        // three requests send only the common params.
        return OkGo.<HttpResponse<Object>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getUserDeleteCaptchaValidate()))
            .params(RequestParams.buildCommonParams())
            .params("captcha", captcha)
            .converter(new JsonResponseConverter<HttpResponse<Object>>() {
            })
            .adapt(new ObservableResponse<>());
    }
}

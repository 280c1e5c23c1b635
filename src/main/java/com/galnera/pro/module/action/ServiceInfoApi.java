/*
 * Posts only the common request parameters to the index-notify endpoint and returns an RxJava 1
 * Observable of the OkGo Response carrying a ServiceInfo body, with no scheduler applied.
 */
package com.galnera.pro.module.action;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.module.choice.bean.ServiceInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

import app.endpoints.ApiEndpoints;

import netparams.RequestParams;

/**
 * This class keeps Java's implicit public constructor, so create and new produce the same
 * stateless object.
 */
public class ServiceInfoApi {

    public static ServiceInfoApi create() {
        return new ServiceInfoApi();
    }

    public Observable<Response<HttpResponse<ServiceInfo>>> getServiceInfo() {
        // The endpoint string is used exactly as ApiEndpoints returns it, without the
        // UrlBuilder.buildRequestUrl step that the other request classes apply.
        final String url = ApiEndpoints.getIndexNotify();
        return OkGo.<HttpResponse<ServiceInfo>>post(url)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<ServiceInfo>>() {
                })
                .adapt(new ObservableResponse<>());

    }
}

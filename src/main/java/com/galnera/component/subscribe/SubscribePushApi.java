package com.galnera.component.subscribe;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.SubscribePushEntity;
import com.lzy.okgo.b_2;
import com.lzy.okgo.model.f_2;
import com.lzy.okrx.adapter.d_2;

import rx.g_2;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import netparams.RequestParams;

public class SubscribePushApi {

    /**
     * The empty {} makes an anonymous subclass, so the full generic type
     * HttpResponse<SubscribePushEntity> is kept at runtime for the converter.
     */
    public g_2<f_2<HttpResponse<SubscribePushEntity>>> fetchSubscribePush(String pid, int isOpen) {
        return b_2.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getSetFollowSwitch()))
                .Y(RequestParams.buildCommonParams())
                .e0("passive_uid", pid)
                .c0("is_open", isOpen)
                .B(new JsonResponseConverter<HttpResponse<SubscribePushEntity>>() {
                })
                .t(new d_2<>());
    }
}

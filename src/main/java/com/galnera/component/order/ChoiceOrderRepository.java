package com.galnera.component.order;

import annotation.NonNull;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.ChoiceOrderList;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.d_2;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import netparams.RequestParams;

import rx.Observable;

public class ChoiceOrderRepository {

    private Observable<Response<HttpResponse<ChoiceOrderList>>> buildOrderRequest(int page, String pageSource, String lastTime) {
        return OkGo.<HttpResponse<ChoiceOrderList>>w(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberOrderList()))
                .Y(RequestParams.buildCommonParams())
                .c0("page", page)
                .e0("type", pageSource)
                .e0("last_time", lastTime)
                .B(new JsonResponseConverter<HttpResponse<ChoiceOrderList>>() {
                })
                .t(new d_2<HttpResponse<ChoiceOrderList>>());
    }

    public Observable<Response<HttpResponse<ChoiceOrderList>>> fetchChoiceOrders(int page, @NonNull String lastTime) {
        return buildOrderRequest(page, "", lastTime);
    }
}

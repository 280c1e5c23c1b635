/*
 * Builds an RxJava Observable for the member order-list endpoint through OkGo. fetchChoiceOrders
 * is the public entry point, and it delegates to one private builder. That builder assembles the
 * URL, common parameters, paging values and a JSON converter for the response type.
 */
package com.galnera.component.order;

import androidx.annotation.NonNull;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.ChoiceOrderList;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import netparams.RequestParams;

import rx.Observable;

public class ChoiceOrderRepository {

    /**
     * Posts the common parameters plus page, type and last_time. The empty braces after the
     * converter create an anonymous subclass, which keeps the full generic response type in its
     * superclass signature.
     */
    private Observable<Response<HttpResponse<ChoiceOrderList>>> buildOrderRequest(int page, String pageSource, String lastTime) {
        return OkGo.<HttpResponse<ChoiceOrderList>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberOrderList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("type", pageSource)
                .params("last_time", lastTime)
                .converter(new JsonResponseConverter<HttpResponse<ChoiceOrderList>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ChoiceOrderList>>());
    }

    /**
     * Always sends an empty type value; lastTime is passed through as given.
     */
    public Observable<Response<HttpResponse<ChoiceOrderList>>> fetchChoiceOrders(int page, @NonNull String lastTime) {
        return buildOrderRequest(page, "", lastTime);
    }
}

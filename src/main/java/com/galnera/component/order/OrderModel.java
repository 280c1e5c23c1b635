/*
 * Builds the request for one page of the user's order list and returns it as an RxJava Observable
 * of the OkGo Response. The URL comes from UrlBuilder, the form fields are the common parameters
 * followed by the paging fields, and JsonResponseConverter turns the reply body into
 * HttpResponse<MyOrderList>.
 */
package com.galnera.component.order;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.MyOrderList;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import app.endpoints.UrlBuilder;

import netparams.RequestParams;

import rx.Observable;

/**
 * The user's orders, one page at a time.
 */
public class OrderModel {

    /**
     * page and lastTime are sent unchanged as the page and last_time fields, with no checks here,
     * so the caller keeps and advances the paging state.
     */
    public Observable<Response<HttpResponse<MyOrderList>>> getOtherOrderList(int page, String lastTime) {
        // The empty anonymous subclass keeps the full generic type at runtime, so the converter
        // knows to parse HttpResponse<MyOrderList> rather than a raw type.
        return OkGo.<HttpResponse<MyOrderList>>post(UrlBuilder.buildRequestUrl(NetworkConstants.getMyOrderListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("last_time", lastTime)
                .converter(new JsonResponseConverter<HttpResponse<MyOrderList>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<MyOrderList>>());
    }
}

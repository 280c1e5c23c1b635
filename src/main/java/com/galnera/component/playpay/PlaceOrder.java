/*
 * Places an order through OkGo and returns an RxJava Observable of the OkGo Response. The URL goes
 * through UrlLoader.load, the form fields are the common parameters plus goods_id, channel and
 * is_auto_renew, and JsonConverter parses the body into HttpResponse<PayOrdersEntity>.
 */
package com.galnera.component.playpay;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.module.choicev2.pay.entity.PayOrdersEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import netparams.RequestParams;
import rx.Observable;

/**
 * Places an order for a goods id on a pay channel; the answer carries what that channel's pay app needs.
 */
public class PlaceOrder {

    /**
     * All three arguments are sent as given with no checks here; isAutoRenew is sent as an int
     * flag, not as a boolean.
     */
    public Observable<Response<HttpResponse<PayOrdersEntity>>> placeOrder(String goodsId, int channel, int isAutoRenew) {
        // The empty anonymous subclass keeps the generic type at runtime so JsonConverter can
        // parse HttpResponse<PayOrdersEntity>.
        return OkGo.<HttpResponse<PayOrdersEntity>>post(UrlLoader.load(NetworkConstants.getPlaceOrderV1()))
                .params(RequestParams.buildCommonParams())
                .params("goods_id", goodsId)
                .params("channel", channel)
                .params("is_auto_renew", isAutoRenew)
                .converter(new JsonConverter<HttpResponse<PayOrdersEntity>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<PayOrdersEntity>>());
    }
}

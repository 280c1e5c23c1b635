/*
 * Builds OkGo POST requests to the pay endpoints and returns each as an RxJava Observable of the
 * response, whose body JsonConverter parses into an HttpResponse wrapper. Two methods fetch SKU
 * data for a goods id, from a regular or an event URL. The other two place an order, either by SKU
 * and channel or by goods id and pay type. Every request sends the shared common parameters from
 * RequestParams before its own fields, and no state is kept between calls.
 */
package com.galnera.module.choicev2.pay.datarepo;

import android.text.TextUtils;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import netparams.RequestParams;
import com.galnera.module.choicev2.pay.constants.PayChannel;
import com.galnera.module.choicev2.pay.constants.PaySource;
import com.galnera.module.choicev2.pay.entity.HxChoiceGoodsEntity;
import com.galnera.module.choicev2.pay.entity.PayOrdersEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

public class HxPayDataRepo extends BaseModel {

    public static HxPayDataRepo newInstance() {
        return new HxPayDataRepo();
    }

    /**
     * Posts goods_id to the SKU URL; the empty anonymous JsonConverter subclass keeps the generic
     * type so the body can be parsed as HttpResponse of HxChoiceGoodsEntity.
     */
    public Observable<Response<HttpResponse<HxChoiceGoodsEntity>>> getSkuByGoodsId(int goodsId) {
        return OkGo.<HttpResponse<HxChoiceGoodsEntity>>post(UrlLoader.load(NetworkConstants.getProSkuUrl()))
                .params(RequestParams.buildCommonParams())
                .params("goods_id", goodsId)
                .converter(new JsonConverter<HttpResponse<HxChoiceGoodsEntity>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<HxChoiceGoodsEntity>>());
    }

    /**
     * Same request shape as getSkuByGoodsId, only against the event SKU URL.
     */
    public Observable<Response<HttpResponse<HxChoiceGoodsEntity>>> getEventSkuByGoodsId(int goodsId) {
        return OkGo.<HttpResponse<HxChoiceGoodsEntity>>post(UrlLoader.load(NetworkConstants.getEventSkuUrl()))
                .params(RequestParams.buildCommonParams())
                .params("goods_id", goodsId)
                .converter(new JsonConverter<HttpResponse<HxChoiceGoodsEntity>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<HxChoiceGoodsEntity>>());
    }

    /**
     * Fixes source to ANDROID and is_auto_renew to 0, so callers only choose the channel, SKU,
     * coupon and popularize code.
     */
    public Observable<Response<HttpResponse<PayOrdersEntity>>> virtualPlaceOrder(@PayChannel int
                                                                                         channel, String
                                                                                         skuId, String couponId, String popularizeCode) {
        return virtualPlaceOrder(skuId, channel, PaySource.ANDROID, 0,couponId,popularizeCode);
    }

    /**
     * Posts to the place-order URL; popularize_code is added only when non-empty, while the other
     * fields are put as given.
     */
    private Observable<Response<HttpResponse<PayOrdersEntity>>> virtualPlaceOrder(String skuId, @PayChannel int
            channel, @PaySource int source, int isAutoRenew,String couponId,String popularizeCode) {
        HttpParams params = new HttpParams();
        params.put("sku_id", skuId);
        params.put("channel", channel);
        params.put("source", source);
        params.put("is_auto_renew", isAutoRenew);
        params.put("coupon_id", couponId);
        params.put("coupon_id", couponId);
        if(!TextUtils.isEmpty(popularizeCode)){
            params.put("popularize_code",popularizeCode);
        }
        return OkGo.<HttpResponse<PayOrdersEntity>>post(UrlLoader.load(NetworkConstants.getProPlaceOrderUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<PayOrdersEntity>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<PayOrdersEntity>>());
    }

    /**
     * Places an order by goods id and a pay type string rather than by SKU and channel code;
     * coupon_id and popularize_code are each left out when null or empty, since TextUtils.isEmpty
     * covers both.
     */
    public Observable<Response<HttpResponse<PayOrdersEntity>>> rmbGoodsPlaceOrder(int goodsId, String payType,
                                                                                  String couponId,String popularizeCode) {
        HttpParams params = new HttpParams();
        params.put("goods_id", goodsId);
        params.put("pay_type", payType);
        if(!TextUtils.isEmpty(couponId)){
            params.put("coupon_id", couponId);
        }
        if(!TextUtils.isEmpty(popularizeCode)){
            params.put("popularize_code",popularizeCode);
        }
        return OkGo.<HttpResponse<PayOrdersEntity>>post(UrlLoader.load(NetworkConstants.getSalonEventPlaceOrderV1()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<PayOrdersEntity>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<PayOrdersEntity>>());
    }
}

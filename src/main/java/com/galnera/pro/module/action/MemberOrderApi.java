/*
 * Fetches a MemberRecommendRead for an order and a ProGoodsInfo for a goods item as RxJava 1
 * Observables over OkGo. Both post the common parameters plus their own fields to a URL built by
 * UrlBuilder and parse through an anonymous JsonResponseConverter subclass. Both subscribe on the
 * io scheduler and deliver on the Android main thread.
 */
package com.galnera.pro.module.action;

import com.galnera.common.MemberRecommendRead;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.module.choicev2.pay.entity.ProGoodsInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

import netparams.RequestParams;

import app.endpoints.ApiEndpoints;

import app.endpoints.UrlBuilder;

public class MemberOrderApi {

    private MemberOrderApi() {

    }

    public static MemberOrderApi create() {
        return new MemberOrderApi();
    }

    /**
     * orderId is sent under the key order_no, and the converter is built with true.
     */
    public Observable<Response<HttpResponse<MemberRecommendRead>>> getMemberRecommendRead(String orderId) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getVipColumnBuyGuide());
        return OkGo.<HttpResponse<MemberRecommendRead>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("order_no", orderId)
                .converter(new JsonResponseConverter<HttpResponse<MemberRecommendRead>>(true) {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The arguments arrive as sku, goods and coupon but are added as goods_id, coupon_id and
     * sku_id. All three are Strings, so a call with arguments in the wrong order compiles without
     * warning.
     */
    public Observable<Response<HttpResponse<ProGoodsInfo>>> getProGoods(String skuId, String goodsId, String couponId) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getSkusByGoodsId());
        return OkGo.<HttpResponse<ProGoodsInfo>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("goods_id", goodsId)
                .params("coupon_id", couponId)
                .params("sku_id", skuId)
                .converter(new JsonResponseConverter<HttpResponse<ProGoodsInfo>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}

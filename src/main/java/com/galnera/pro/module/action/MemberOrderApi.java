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

/**
 * Order and goods requests. The class holds no state, and create() is the only way to get an
 * instance.
 */
public class MemberOrderApi {

    private MemberOrderApi() {

    }

    public static MemberOrderApi create() {
        return new MemberOrderApi();
    }

    /**
     * orderId goes out under the field name order_no.
     */
    public Observable<Response<HttpResponse<MemberRecommendRead>>> getMemberRecommendRead(String orderId) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getVipColumnBuyGuide());
        return OkGo.<HttpResponse<MemberRecommendRead>>w(url)
                .Y(RequestParams.buildCommonParams())
                .e0("order_no", orderId)
                .B(new JsonResponseConverter<HttpResponse<MemberRecommendRead>>(true) {
                })
                .t(new ObservableResponse<>())
                .B5(Schedulers.e())
                .N3(AndroidSchedulers.c());
    }

    /**
     * The arguments come in the order skuId, goodsId, couponId, but are sent as goods_id,
     * coupon_id, sku_id. All three are Strings, so swapped arguments still compile.
     */
    public Observable<Response<HttpResponse<ProGoodsInfo>>> getProGoods(String skuId, String goodsId, String couponId) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getSkusByGoodsId());
        return OkGo.<HttpResponse<ProGoodsInfo>>w(url)
                .Y(RequestParams.buildCommonParams())
                .e0("goods_id", goodsId)
                .e0("coupon_id", couponId)
                .e0("sku_id", skuId)
                .B(new JsonResponseConverter<HttpResponse<ProGoodsInfo>>() {
                })
                .t(new ObservableResponse<>())
                .B5(Schedulers.e())
                .N3(AndroidSchedulers.c());
    }

}

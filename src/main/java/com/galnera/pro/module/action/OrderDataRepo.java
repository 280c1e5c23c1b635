/*
 * Builds Rx-wrapped POST requests for order-related data: goods details for a sku and the
 * recommended article after a first purchase. Both methods add the common parameters and convert
 * the JSON body into the typed HttpResponse. Both run the call on an I/O thread and deliver
 * results on the Android main thread. Instances hold no state.
 */
package com.galnera.pro.module.action;

import com.galnera.common.MemberRecommendRead;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import netparams.RequestParams;
import com.galnera.module.choicev2.pay.entity.ProGoodsInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDataRepo {
    private OrderDataRepo() {

    }

    public static OrderDataRepo newInstance() {
        return new OrderDataRepo();
    }

    /**
     * 守正商品详情-活动相关接口
     *
     * @param skuId    sku id
     * @param goodId   goods id
     * @param couponId coupon id
     */
    public Observable<Response<HttpResponse<ProGoodsInfo>>> getGoodsInfo(String skuId, String goodId, String couponId) {
        // The form fields go out as goods_id, coupon_id, sku_id, while the Java parameters come in
        // the order sku, goods, coupon. All three are Strings, so a caller that passes them in
        // field order still compiles but sends wrong values. Unlike
        // getFirstPurchaseRecommendArticle, the converter here takes no true argument.
        return OkGo.<HttpResponse<ProGoodsInfo>>post(UrlLoader.load(NetworkConstants.getSkusUrl()))
                .params(RequestParams.buildCommonParams())
                .params("goods_id", goodId)
                .params("coupon_id", couponId)
                .params("sku_id", skuId)
                .converter(new JsonConverter<HttpResponse<ProGoodsInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProGoodsInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<HttpResponse<MemberRecommendRead>>> getFirstPurchaseRecommendArticle(String orderNo) {
        // orderNo is the only method-specific field and is sent under order_no.
        return OkGo.<HttpResponse<MemberRecommendRead>>post(UrlLoader.load(NetworkConstants.getFirstPurchaseRecommendArticleUrl()))
                .params(RequestParams.buildCommonParams())
                .params("order_no", orderNo)
                .converter(new JsonConverter<HttpResponse<MemberRecommendRead>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<MemberRecommendRead>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * Builds the two coupon list requests as observables. Both post the common parameters to a URL
 * loaded through UrlLoader and parse the body with JsonConverter into
 * HttpResponse<CouponsListResponse>. No schedulers are set here, so the subscriber decides the
 * threads.
 */
package com.galnera.module.coupons;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.module.coupons.response.CouponsListResponse;
import netparams.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

/**
 * 优惠券请求：用户全部优惠券，及某个商品（专栏、活动……）下单时可用的优惠券
 */
public class CouponsModel {

    /**
     * Each call returns a new instance; it holds no state.
     */
    public static CouponsModel newInstance() {
        return new CouponsModel();
    }

    public Observable<Response<HttpResponse<CouponsListResponse>>> getUserCouponList() {
        return OkGo.<HttpResponse<CouponsListResponse>>post(UrlLoader.load(NetworkConstants.getProCouponListUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<CouponsListResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * limitObjectId is the goods' id, limitType its kind (LimitType, or 5 for an event ticket).
     */
    public Observable<Response<HttpResponse<CouponsListResponse>>> getLimitCouponList(String limitObjectId, int limitType) {
        // Same request shape as the user list, plus limit_object_id and limit_object_type naming
        // the goods being ordered.
        return OkGo.<HttpResponse<CouponsListResponse>>post(UrlLoader.load(NetworkConstants.getProUserCurrentPayCouponList()))
                .params(RequestParams.buildCommonParams())
                .params("limit_object_id", limitObjectId)
                .params("limit_object_type", limitType)
                .converter(new JsonConverter<HttpResponse<CouponsListResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }
}

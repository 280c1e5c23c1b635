/*
 * Builds the place-order POST from a PayRequest and returns it as an Observable that runs the
 * request on the IO scheduler and delivers the parsed response on the Android main thread. The
 * request carries the common parameters from RequestParams followed by the order fields.
 */
package com.galnera.pro.component.payment

import com.galnera.component.net.HttpResponse
import com.galnera.component.net.NetworkConstants
import com.galnera.component.net.UrlLoader
import com.galnera.component.net.convert.JsonConverter
import netparams.RequestParams
import com.galnera.pro.component.payment.data.PaymentOrder
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.lzy.okrx.adapter.ObservableResponse
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

internal object OrderAPI {
    private const val PLATFORM_ANDROID = 2

    fun getObservable(request: Cashier.PayRequest): Observable<Response<HttpResponse<PaymentOrder>>> {
        val params = HttpParams()
        params.put("sku_id", request.skuId)
        // paymentPlatform is lateinit, so a request without it throws here before any network
        // call.
        params.put("channel", request.paymentPlatform.platformId)
        params.put("source", PLATFORM_ANDROID)
        // is_auto_renew is fixed at 0 for every order from this path.
        params.put("is_auto_renew", 0)
        params.put("coupon_id", request.couponId)

        // 添加推广码
        if (null != request.popularizeCode && request.popularizeCode!!.isNotEmpty()) {
            params.put("popularize_code", request.popularizeCode)
        }
        return OkGo.post<HttpResponse<PaymentOrder>>(UrlLoader.load(NetworkConstants.getProPlaceOrderUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(object : JsonConverter<HttpResponse<PaymentOrder>>(!request.enableShowMessageToast) {})
                .adapt(ObservableResponse())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}

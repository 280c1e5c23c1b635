/*
 * Posts a place-order request for a SKU and returns an Rx Observable of the parsed order response.
 * Common request parameters are attached before the order-specific ones. The request runs on the
 * IO scheduler and delivers its result on the Android main thread.
 */
package com.galnera.pro.component.payment

import com.galnera.component.net.HttpResponse
import com.galnera.component.net.convert.JsonResponseConverter
import com.galnera.pro.component.payment.data.PaymentOrder
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.lzy.okrx.adapter.ObservableResponse
import app.endpoints.ApiEndpoints
import app.endpoints.UrlBuilder
import netparams.RequestParams
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object PaymentOrderService {
    /**
     * Sent as the "source" parameter on every order.
     */
    private const val PLATFORM_ANDROID = 2

    fun createPaymentOrder(request: Payment.PaymentRequest): Observable<Response<HttpResponse<PaymentOrder>>> {
        val params = HttpParams()
        params.put("sku_id", request.skuId())
        params.put("channel", request.channel().code())
        params.put("source", PLATFORM_ANDROID)
        // Auto-renew is always sent as 0 by this method.
        params.put("is_auto_renew", 0)
        params.put("coupon_id", request.couponId())
        // The elvis operator binds tighter than the comparison, so a null code counts as length 0
        // and is skipped, as is an empty one.
        if (request.popularizeCode()?.length ?: 0 > 0) {
            params.put("popularize_code", request.popularizeCode())
        }
        return OkGo.post<HttpResponse<PaymentOrder>>(UrlBuilder.buildRequestUrl(ApiEndpoints.getVipColumnPlaceOrder()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(PaymentOrderType(request.isSilent.not()))
                .adapt(ObservableResponse<HttpResponse<PaymentOrder>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private class PaymentOrderType(showErr: Boolean) : JsonResponseConverter<HttpResponse<PaymentOrder>>(showErr)

}

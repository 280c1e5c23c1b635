/*
 * Runs a payment in two stages: OrderAPI places an order on the server, then the order and request
 * are wrapped in a PayResponse and handed to a platform implementation chosen by CashierHelper.
 * That implementation is kept in the shared IMPL field so later results, such as WeChat's, handled
 * in CashierHelper, reach the same object. Each outcome the code handles is reported through the
 * caller's PayListener.
 */
package com.galnera.pro.component.payment

import com.galnera.component.net.HttpResponse
import com.galnera.component.net.observer.ResponseSubscriber
import com.galnera.pro.component.payment.data.PaymentOrder
import com.galnera.pro.component.payment.platform.AbstractPaymentPlatform
import com.galnera.pro.component.payment.platform.PaymentPlatform
import com.lzy.okgo.model.Response

/**
 * 收银台，负责调起支付平台发起支付
 */
class Cashier {

    companion object {

        /**
         * Replaced on each payFromThirdPartyPlatform call and left set afterwards; null when the
         * last order's platform had no implementation.
         */
        var IMPL: AbstractPaymentPlatform? = null

        @JvmStatic
        fun pay(request: PayRequest, listener: PayListener) {
            OrderAPI.getObservable(request)
                .doOnSubscribe { listener.onPayStart() }
                .subscribe(object : ResponseSubscriber<Response<HttpResponse<PaymentOrder>>>(!request.enableShowMessageToast) {
                    override fun onNext(response: Response<HttpResponse<PaymentOrder>>) {
                        if (response.body() != null && response.body().data != null) {
                            payFromThirdPartyPlatform(PayResponse(request, response.body().data), listener)
                        } else {
                            // Only reached when the body or its data is null, so orderNo here is
                            // always null.
                            listener.onPayFailure(response.body()?.data?.orderNo, ErrorMessage.REQUEST_ORDER_API_FAILURE.message)
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        listener.onPayFailure(null, e?.message)
                    }
                })
        }

        private fun payFromThirdPartyPlatform(response: PayResponse, listener: PayListener) {
            val orderNo = response.order.orderNo
            IMPL = CashierHelper.getPaymentPlatformImpl(response.paymentPlatform, response, listener)
            // Checked before isSupportPayment so an unknown platform reports
            // NOT_SUPPORT_PAYMENT_PLATFORM rather than the version message.
            if (IMPL == null) {
                listener.onPayFailure(orderNo, ErrorMessage.NOT_SUPPORT_PAYMENT_PLATFORM.message)
                return
            }
            if (!IMPL!!.isSupportPayment()) {
                listener.onPayFailure(orderNo, ErrorMessage.NOT_SUPPORT_PAYMENT_PLATFORM_LOWER_VERSION.message)
                return
            }
            IMPL!!.pay()
        }
    }

    open class PayRequest {

        var skuId: String? = null
        lateinit var paymentPlatform: PaymentPlatform
        var couponId: String? = null
        // 推广码
        var popularizeCode: String? = null
        /**
         * 是否支持查询支付状态
         */
        var paymentStatusQueryable: Boolean = false

        var enableShowMessageToast: Boolean = true
    }

    /**
     * Copies the request's fields into its own PayRequest properties while keeping the original
     * request and the server order.
     */
    class PayResponse(
            val request: PayRequest,
            val order: PaymentOrder
    ) : PayRequest() {

        /**
         * paymentPlatform is lateinit; a request that never set it throws here.
         */
        init {
            paymentPlatform = request.paymentPlatform
            skuId = request.skuId
            couponId = request.couponId
            popularizeCode = request.popularizeCode
            paymentStatusQueryable = request.paymentStatusQueryable
        }
    }
}

/*
 * Starts an Alipay payment for the order in the cashier response and reports the outcome through
 * the inherited success and failure callbacks. The order's Alipay parameter string is checked
 * first. It is then passed to the SDK's payV2 together with the current top activity. That call
 * runs on the IO scheduler, and its result map is handled on the main thread. The map's
 * resultStatus decides between success and failure. A success is still turned into a failure when
 * the order number is empty. Failures always carry order.orderNo.
 */
package com.galnera.pro.component.payment.platform

import com.alipay.sdk.app.PayTask
import com.galnera.component.playpay.PayResult
import com.galnera.pro.component.payment.Cashier
import com.galnera.pro.component.payment.ErrorMessage
import com.galnera.pro.component.payment.PayListener
import app.activity.ActivityManager2
import subscriber.ClickConsumer
import rx.Observable
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers

class AlipayPlatform(response: Cashier.PayResponse, listener: PayListener) :
    AbstractPaymentPlatform(response, listener) {

    companion object {
        /**
         * Only a resultStatus equal to this string counts as success; any other status, including
         * a missing one, takes the failure path with the result text.
         */
        private const val PAY_SUCCESS = "9000"
    }

    override fun callOnPayFailure(errorMessage: String?) {
        onPayFailure(response.order.orderNo, errorMessage)
    }

    override fun callOnPaySuccess() {
        val orderNo = response.order.orderNo
        // The SDK may report success, but an absent or empty order number is still reported as
        // failure, so the listener never gets a success without one.
        if (orderNo.isNullOrEmpty()) {
            onPayFailure(
                orderNo,
                ErrorMessage.PAYMENT_ORDER_NO_INVALID.message
            )
        } else {
            onPaySuccess(orderNo)
        }
    }

    override fun isSupportPayment() = true

    override fun pay() {
        val alipayParam = response.order.alipayParam
        // Null or empty parameters fail at once, before the SDK is called or the Rx chain is
        // built.
        if (alipayParam.isNullOrEmpty()) {
            callOnPayFailure(ErrorMessage.PAYMENT_PARAMS_ERROR.message)
            return
        }
        Observable.just(alipayParam)
            .map { alipayParam ->
                PayTask(ActivityManager2.getInstance().topActivity).payV2(alipayParam, true)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ClickConsumer<Map<String, String>?>() {
                override fun accept(map: Map<String, String>?) {
                    // A null result map is sent through onError, so it ends in the same failure
                    // path as a thrown exception.
                    if (map == null) {
                        onError(Throwable(ErrorMessage.PAYMENT_PARAMS_ERROR.message))
                        return
                    }
                    val payResult =
                        PayResult(map)
                    if (PAY_SUCCESS == payResult.resultStatus) {
                        callOnPaySuccess()
                    } else {
                        callOnPayFailure(payResult.result)
                    }
                }

                // Also reached when payV2 throws inside map; the failure message is the
                // throwable's toString(), or null when there is no throwable.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    callOnPayFailure(e?.toString())
                }
            })
    }

    override fun paymentPlatformId() = PaymentPlatform.ALIPAY
}

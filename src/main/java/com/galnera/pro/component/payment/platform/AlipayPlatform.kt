package com.galnera.pro.component.payment.platform

import com.alipay.sdk.app.PayTask
import com.galnera.component.playpay.PayResult
import com.galnera.pro.component.payment.Payment
import com.galnera.pro.component.payment.PaymentErrorCode
import com.galnera.pro.component.payment.PaymentListener
import app.activity.ActivityManager2
import subscriber.ClickConsumer
import rx.Observable
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers

class AlipayPlatform(response: Payment.PaymentRequest2, listener: PaymentListener) :
    BasePayPlatform(response, listener) {

    companion object {
        private const val PAY_SUCCESS = "9000"
    }

    override fun notifyFailure(errorMessage: String?) {
        onPayError(response.data.orderNo, errorMessage)
    }

    override fun verifyOrder() {
        if (response.data.orderNo.isNullOrEmpty()) {
            onPayError(
                response.data.orderNo,
                PaymentErrorCode.PAYMENT_ORDER_NO_INVALID.message
            )
        } else {
            onPaySuccess(response.data.orderNo)
        }
    }

    override fun isAvailable() = true

    override fun startPay() {
        val alipayParam = response.data.alipayParam
        if (alipayParam.isNullOrEmpty()) {
            notifyFailure(PaymentErrorCode.PAYMENT_PARAMS_ERROR.message)
            return
        }
        Observable.just(response.data.alipayParam)
            .map { alipayParam ->
                PayTask(ActivityManager2.getInstance().topActivity).payV2(alipayParam, true)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ClickConsumer<Map<String, String>?>() {
                override fun accept(map: Map<String, String>?) {
                    if (map == null) {
                        onError(Throwable(PaymentErrorCode.PAYMENT_PARAMS_ERROR.message))
                        return
                    }
                    val payResult =
                        PayResult(map)
                    if (PAY_SUCCESS == payResult.resultStatus) {
                        verifyOrder()
                    } else {
                        notifyFailure(payResult.result)
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    notifyFailure(e?.toString())
                }
            })
    }

    override val platform: PaymentPlatform
        get() = PaymentPlatform.ALIPAY
}

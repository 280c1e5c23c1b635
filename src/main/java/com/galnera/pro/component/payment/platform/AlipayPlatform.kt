package com.galnera.pro.component.payment.platform

import com.alipay.sdk.app.PayTask
import com.galnera.component.playpay.PayResult
import com.galnera.pro.component.payment.Payment
import com.galnera.pro.component.payment.PaymentErrorCode
import com.galnera.pro.component.payment.PaymentListener
import app.activity.ActivityManager2
import consumer.ClickConsumer
import rx.g_2
import rx.schedulers.c_2
import rx.android.schedulers.a_2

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
        g_2.R2(response.data.alipayParam)
            .h3 { alipayParam ->
                PayTask(ActivityManager2.getInstance().topActivity).payV2(alipayParam, true)
            }
            .B5(c_2.e())
            .N3(a_2.c())
            .w5(object : ClickConsumer<Map<String, String>?>() {
                override fun onResult(map: Map<String, String>?) {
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

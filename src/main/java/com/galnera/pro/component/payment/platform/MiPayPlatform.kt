package com.galnera.pro.component.payment.platform

import app.activity.ActivityManager2
import com.galnera.pro.component.payment.Payment
import com.galnera.pro.component.payment.PaymentErrorCode
import com.galnera.pro.component.payment.PaymentListener
import com.galnera.utils.RomUtils
import com.xiaomi.gamecenter.sdk.MiCommplatform
import com.xiaomi.gamecenter.sdk.OnPayProcessListener
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo

class MiPayPlatform(response: Payment.PaymentRequest2, listener: PaymentListener) :
    BasePayPlatform(response, listener) {
    override fun notifyFailure(errorMessage: String?) {
        onPayError(response.data.orderNo, errorMessage)
    }

    override fun verifyOrder() {
        if (response.data.miUniPay?.orderId.isNullOrEmpty()) {
            onPayError(null, PaymentErrorCode.PAYMENT_ORDER_NO_INVALID.message)
        } else {
            onPaySuccess(response.data.miUniPay.orderId)
        }
    }

    /**
     * 判断当前OS是否支持米币支付
     */
    override fun isAvailable(): Boolean {
        return RomUtils.isXiaomiWithNotch()
    }

    override fun startPay() {
        val miUniPay = response.data.miUniPay
        if (miUniPay == null) {
            notifyFailure(PaymentErrorCode.FAILURE_PAYMENT.message)
            return
        }
        val miBuyInfo =
            MiBuyInfo()
        miBuyInfo.setCpOrderId(miUniPay.orderId)
        miBuyInfo.setProductName(miUniPay.productName)
        miBuyInfo.setAmount(miUniPay.price)
        try {
            MiCommplatform.getInstance().setToastDisplay(false)
            MiCommplatform.getInstance().miUniPay(
                ActivityManager2.getInstance().topActivity,
                miBuyInfo,
                object : OnPayProcessListener {
                    override fun finishPayProcess(resultCode: Int, message: String?) {
                        // -4006: payment done, -4005: cancelled by the user
                        when (resultCode) {
                            -4006 -> {
                                verifyOrder()
                            }
                            -4005 -> {
                                notifyFailure(PaymentErrorCode.USER_CANCEL_PAYMENT.message)
                            }
                            else -> {
                                notifyFailure(PaymentErrorCode.FAILURE_PAYMENT.message)
                            }
                        }
                    }
                }
            )
        } catch (e: Exception) {
            notifyFailure(PaymentErrorCode.FAILURE_PAYMENT.message)
        }
    }

    override val platform: PaymentPlatform
        get() = PaymentPlatform.MI_PAY
}

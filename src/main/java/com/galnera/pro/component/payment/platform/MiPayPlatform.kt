/*
 * Runs a Xiaomi mi-coin payment through MiCommplatform and maps its callback result onto the
 * inherited success and failure callbacks. pay() builds a MiBuyInfo from the order's miUniPay
 * cpOrderId and feeValue. It then hands that to miUniPay with the top activity. finishPayProcess
 * turns the result code into one of three outcomes: success, user cancellation or a generic
 * failure. Success is reported with the cpOrderId, while failures use order.orderNo. The platform
 * is offered only when RomUtils.isXiaomiWithNotch returns true.
 */
package com.galnera.pro.component.payment.platform

import app.activity.ActivityManager2
import com.galnera.pro.component.payment.Cashier
import com.galnera.pro.component.payment.ErrorMessage
import com.galnera.pro.component.payment.PayListener
import com.galnera.utils.RomUtils
import com.xiaomi.gamecenter.sdk.MiCommplatform
import com.xiaomi.gamecenter.sdk.OnPayProcessListener
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo

class MiPayPlatform(response: Cashier.PayResponse, listener: PayListener) :
    AbstractPaymentPlatform(response, listener) {
    override fun callOnPayFailure(errorMessage: String?) {
        onPayFailure(response.order.orderNo, errorMessage)
    }

    override fun callOnPaySuccess() {
        // Success is keyed by the Xiaomi cpOrderId rather than order.orderNo; if that ID is
        // missing, the failure is reported with a null order number.
        val orderId = response.order.miUniPay?.cpOrderId
        if (orderId.isNullOrEmpty()) {
            onPayFailure(null, ErrorMessage.PAYMENT_ORDER_NO_INVALID.message)
        } else {
            onPaySuccess(orderId)
        }
    }

    /**
     * 判断当前OS是否支持米币支付
     */
    override fun isSupportPayment(): Boolean {
        return RomUtils.isXiaomiWithNotch()
    }

    override fun pay() {
        val miUniPay = response.order.miUniPay
        // Without miUniPay data there is no order ID or amount to build the purchase from, so the
        // method fails before calling the SDK.
        if (miUniPay == null) {
            callOnPayFailure(ErrorMessage.FAILURE_PAYMENT.message)
            return
        }
        val miBuyInfo =
            MiBuyInfo()
        miBuyInfo.setCpOrderId(miUniPay.cpOrderId)
        miBuyInfo.setAmount(miUniPay.feeValue)
        try {
            // The SDK's toast display is switched off before every payment call.
            MiCommplatform.getInstance().setToastDisplay(false)
            MiCommplatform.getInstance().miUniPay(
                ActivityManager2.getInstance().topActivity,
                miBuyInfo,
                object : OnPayProcessListener {
                    override fun finishPayProcess(resultCode: Int, message: String?) {
                        // -4006: payment done, -4005: cancelled by the user
                        when (resultCode) {
                            -4006 -> {
                                callOnPaySuccess()
                            }
                            -4005 -> {
                                callOnPayFailure(ErrorMessage.USER_CANCEL_PAYMENT.message)
                            }
                            else -> {
                                callOnPayFailure(ErrorMessage.FAILURE_PAYMENT.message)
                            }
                        }
                    }
                }
            )
        } catch (e: Exception) {
            // Any exception thrown while calling into the SDK here is reported as a generic
            // failure instead of propagating to the caller of pay().
            callOnPayFailure(ErrorMessage.FAILURE_PAYMENT.message)
        }
    }

    override fun paymentPlatformId() = PaymentPlatform.MI_PAY
}

/*
 * Pays through the WeChat SDK. The client built from the context checks whether WeChat can take
 * the payment. pay() copies the order fields of the response into a PayReq and sends it, and the
 * callOn methods turn the outcome into listener callbacks.
 */
package com.galnera.pro.component.payment.platform

import android.content.Context
import com.galnera.pro.component.payment.Cashier
import com.galnera.pro.component.payment.ErrorMessage
import com.galnera.pro.component.payment.PayListener
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WechatPay(
    context: Context,
    response: Cashier.PayResponse,
    listener: PayListener
) : AbstractPaymentPlatform(response, listener) {

    private val wxAPI: IWXAPI =
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")

    override fun paymentPlatformId(): PaymentPlatform {
        return PaymentPlatform.WECHAT_PAY
    }

    override fun isSupportPayment(): Boolean {
        // Both conditions must hold: WeChat installed, and its supported API level at or above a
        // fixed minimum.
        return wxAPI.isWXAppInstalled && wxAPI.wxAppSupportAPI >= 0x22000001
    }

    override fun pay() {
        val req = PayReq().apply {
            val order = response.order
            appId = order.appId
            partnerId = order.partnerId
            prepayId = order.prepayId
            nonceStr = order.nonceStr
            timeStamp = order.timestamp
            // The package value is a fixed string, not taken from the order.
            packageValue = "Sign=WXPay"
            sign = order.sign
            extData = "app data"
        }
        wxAPI.sendReq(req)
    }

    override fun callOnPaySuccess() {
        val orderNo = response.order.orderNo
        // A null or empty order number is reported as a failure with the invalid-order-number
        // message, never as a success.
        if (orderNo.isNullOrEmpty()) {
            onPayFailure(response.order.orderNo, ErrorMessage.PAYMENT_ORDER_NO_INVALID.message)
        } else {
            onPaySuccess(orderNo)
        }
    }

    override fun callOnPayFailure(errorMessage: String?) {
        onPayFailure(response.order.orderNo, errorMessage)
    }
}

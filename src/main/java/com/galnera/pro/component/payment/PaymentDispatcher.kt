/*
 * Builds the payment platform object that matches a platform id, and routes a WeChat SDK response
 * to whichever platform Payment reports as current. handleResult depends on a current platform
 * having been set first; when there is none, the safe calls turn every branch into a no-op and the
 * response is dropped.
 */
package com.galnera.pro.component.payment

import com.galnera.base.App
import com.galnera.pro.component.payment.platform.AlipayPlatform
import com.galnera.pro.component.payment.platform.BasePayPlatform
import com.galnera.pro.component.payment.platform.MiPayPlatform
import com.galnera.pro.component.payment.platform.PaymentPlatform
import com.galnera.pro.component.payment.platform.WechatPlatform
import com.tencent.mm.opensdk.modelbase.BaseResp

object PaymentDispatcher {
    @JvmStatic
    fun createPlatform(id: PaymentPlatform, response: Payment.PaymentResponse, listener: PaymentListener): BasePayPlatform? {
        // Ids other than these three yield null, so callers must handle a missing platform.
        return when (id) {
            PaymentPlatform.ALIPAY -> AlipayPlatform(response, listener)
            PaymentPlatform.WECHAT_PAY -> WechatPlatform(App.getInstance(), response, listener)
            PaymentPlatform.MI_PAY -> MiPayPlatform(response, listener)
            else -> null
        }
    }

    @JvmStatic
    fun handleResult(resp: BaseResp) {
        when (resp.errCode) {
            // Only ERR_OK moves on to order verification; a user cancel and every other code map
            // to distinct failure values.
            BaseResp.ErrCode.ERR_OK -> Payment.currentPlatform()?.verifyOrder()
            BaseResp.ErrCode.ERR_USER_CANCEL -> Payment.currentPlatform()?.notifyFailure(PaymentError.USER_CANCEL_PAYMENT.value())
            else -> Payment.currentPlatform()?.notifyFailure(PaymentError.FAILURE_PAYMENT.value())
        }

    }
}

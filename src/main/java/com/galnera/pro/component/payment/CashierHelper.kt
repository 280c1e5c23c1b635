/*
 * Maps a payment platform to its implementation and routes WeChat SDK results back to whichever
 * implementation Cashier last stored in IMPL.
 */
package com.galnera.pro.component.payment

import com.galnera.base.App
import com.galnera.pro.component.payment.platform.AbstractPaymentPlatform
import com.galnera.pro.component.payment.platform.AlipayPlatform
import com.galnera.pro.component.payment.platform.MiPayPlatform
import com.galnera.pro.component.payment.platform.PaymentPlatform
import com.galnera.pro.component.payment.platform.WechatPay
import com.tencent.mm.opensdk.modelbase.BaseResp

internal object CashierHelper {

    @JvmStatic
    fun getPaymentPlatformImpl(id: PaymentPlatform, response: Cashier.PayResponse, listener: PayListener): AbstractPaymentPlatform? {
        // ALIPAY, WECHAT_PAY and MI_PAY get implementations; any other platform returns null,
        // which Cashier reports as NOT_SUPPORT_PAYMENT_PLATFORM.
        return when (id) {
            PaymentPlatform.ALIPAY -> {
                AlipayPlatform(response, listener)
            }
            PaymentPlatform.WECHAT_PAY -> {
                WechatPay(App.getInstance(), response, listener)
            }
            PaymentPlatform.MI_PAY -> {
                MiPayPlatform(response, listener)
            }
            else ->
                null
        }
    }

    /**
     * 处理微信支付回调
     */
    @JvmStatic
    fun processWechatPaymentResponse(resp: BaseResp) {
        // The safe call on Cashier.IMPL means a result arriving while IMPL is null notifies no
        // listener. Any code other than ERR_OK and ERR_USER_CANCEL is reported as FAILURE_PAYMENT.
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                Cashier.IMPL?.callOnPaySuccess()
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                Cashier.IMPL?.callOnPayFailure(ErrorMessage.USER_CANCEL_PAYMENT.message)
            }
            else -> {
                Cashier.IMPL?.callOnPayFailure(ErrorMessage.FAILURE_PAYMENT.message)
            }
        }
    }
}

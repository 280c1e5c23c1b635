/*
 * Defines a payment platform that is built from a request and a listener. It is itself a
 * PaymentListener that forwards errors and successes unchanged to the wrapped listener.
 */
package com.galnera.pro.component.payment.platform

import com.galnera.pro.component.payment.Payment
import com.galnera.pro.component.payment.PaymentListener

abstract class BasePayPlatform(val response: Payment.PaymentRequest2,
    val listener: PaymentListener) : PaymentListener {

    abstract val platform: PaymentPlatform

    abstract fun isAvailable() : Boolean

    abstract fun startPay()

    abstract fun verifyOrder()

    abstract fun notifyFailure(errorMessage: String?)

    override final fun onPayCancel() {

    }

    /**
     * This method is final, so subclasses cannot intercept forwarding, and the order number may be
     * null.
     */
    override final fun onPayError(orderNo: String?, errorMessage: String?) {
        listener.onPayError(orderNo, errorMessage)
    }

    override final fun onPaySuccess(orderNo: String) {
        listener.onPaySuccess(orderNo)
    }

}

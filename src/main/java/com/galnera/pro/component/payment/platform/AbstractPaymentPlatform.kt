/*
 * Base class for payment platforms that are also PayListeners. Its final success and failure
 * callbacks forward to the given listener, and each subclass supplies the platform id, the support
 * check, pay() and the callOn methods.
 */
package com.galnera.pro.component.payment.platform

import com.galnera.pro.component.payment.Cashier
import com.galnera.pro.component.payment.PayListener

abstract class AbstractPaymentPlatform(
    val response: Cashier.PayResponse,
    val listener: PayListener
) : PayListener {

    final override fun onPayFailure(orderNo: String?, errorMessage: String?) {
        listener.onPayFailure(orderNo, errorMessage)
    }

    final override fun onPaySuccess(orderNo: String) {
        listener.onPaySuccess(orderNo)
    }

    /**
     * Start events stop here and never reach the wrapped listener.
     */
    final override fun onPayStart() {}

    abstract fun paymentPlatformId(): PaymentPlatform

    abstract fun isSupportPayment(): Boolean

    abstract fun pay()

    abstract fun callOnPaySuccess()

    abstract fun callOnPayFailure(errorMessage: String?)
}

/*
 * Callbacks that a payment flow uses to report an error, a success or a cancellation.
 */
package com.galnera.pro.component.payment

interface PaymentListener {
    fun onPayError(orderNo: String?, errorMessage: String?)
    fun onPaySuccess(orderNo: String)
    fun onPayCancel()
}

/*
 * Payment callbacks; onPayFailure gets a null orderNo when ordering itself failed.
 */
package com.galnera.pro.component.payment

interface PayListener {

    fun onPayStart()

    fun onPaySuccess(orderNo: String)

    fun onPayFailure(orderNo: String?, errorMessage: String?)
}

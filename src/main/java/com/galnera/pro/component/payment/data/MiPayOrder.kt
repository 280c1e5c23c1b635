/*
 * Holds the fields of a payment order: two nullable strings and an integer fee.
 */
package com.galnera.pro.component.payment.data

data class MiPayOrder(
    val cpOrderId: String?,
    val cpUserInfo: String?,
    val feeValue: Int
)

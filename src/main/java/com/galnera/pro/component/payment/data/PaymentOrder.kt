package com.galnera.pro.component.payment.data

/**
 * The order the server places for a payment: its number and the parameters the chosen platform's
 * SDK needs (only those of the requested channel are filled).
 */
class PaymentOrder {
    var orderNo: String? = null

    // 支付宝：签名后的订单串
    var alipayParam: String? = null

    // 微信
    var appId: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var nonceStr: String? = null
    var timestamp: String? = null
    var sign: String? = null

    // 小米
    var miUniPay: MiPayOrder? = null
}

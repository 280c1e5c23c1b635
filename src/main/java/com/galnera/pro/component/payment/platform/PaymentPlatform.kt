/*
 * Maps each payment platform to an integer id; the ids are not contiguous.
 */
package com.galnera.pro.component.payment.platform

/**
 * 支持的支付平台。
 */
public enum class PaymentPlatform(val platformId: Int) {
  NONE(0),
  ALIPAY(2),
  WECHAT_PAY(3),
  MI_PAY(7)
}

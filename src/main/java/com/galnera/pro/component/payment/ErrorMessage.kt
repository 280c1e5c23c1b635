/*
 * Fixed Chinese failure texts; Cashier and CashierHelper pass several of them to
 * PayListener.onPayFailure as errorMessage.
 */
package com.galnera.pro.component.payment

enum class ErrorMessage(val message: String) {
    REQUEST_ORDER_API_FAILURE("请求下单接口失败"),
    NOT_SUPPORT_PAYMENT_PLATFORM("未集成此支付方式"),
    NOT_SUPPORT_PAYMENT_PLATFORM_LOWER_VERSION("当前支付工具未安装或版本过低"),
    USER_CANCEL_PAYMENT("取消支付"),
    FAILURE_PAYMENT("支付失败"),
    PAYMENT_PARAMS_ERROR("支付参数获取失败"),
    PAYMENT_ORDER_NO_INVALID("无效订单号");
}

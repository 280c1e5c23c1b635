package com.galnera.component.net.model;

/**
 * Alipay order string signed by the server for one order.
 */
public class AlipayPay extends BaseModel {

    public String payParam;
}

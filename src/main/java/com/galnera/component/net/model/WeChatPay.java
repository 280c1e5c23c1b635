package com.galnera.component.net.model;

/**
 * WeChat Pay request parameters signed by the server for one order.
 */
public class WeChatPay extends BaseModel {

    public String APPID;
    public String PARTNERID;
    public String PREPAYID;
    public String NONCESTR;
    public String TIMESTAMP;
    public String PACKAGE;
    public String SIGN;
}

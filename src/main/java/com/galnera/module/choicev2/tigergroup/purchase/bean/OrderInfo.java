package com.galnera.module.choicev2.tigergroup.purchase.bean;

import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.WeChatPay;

/**
 * A placed order with the parameters its payment SDK needs.
 */
public class OrderInfo extends BaseModel {
    public Params params;

    /**
     * The WeChat Pay fields, plus payParam, the signed order string for Alipay.
     */
    public static class Params extends WeChatPay {
        public String payParam;
    }
}

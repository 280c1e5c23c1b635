/*
 * Data holder whose order, callback URL, amount, description and product name are all strings.
 */
package com.galnera.module.choicev2.pay.entity;

import com.galnera.component.net.model.BaseModel;

/**
 * @Description OPPO联运
 */
public class OppoUniPayEntity extends BaseModel {
    public String order;
    public String callbackUrl;
    public String amount;
    public String desc;
    public String productName;
}

/*
 * Payment-order response holder. It carries the final amount, a payParam string, upper-case
 * signing fields such as APPID, PREPAYID and SIGN, the order number, and a MiPayOrder and an
 * OppoUniPayEntity.
 */
package com.galnera.module.choicev2.pay.entity;

import com.galnera.component.net.model.BaseModel;
import com.galnera.pro.component.payment.data.MiPayOrder;

public class PayOrdersEntity extends BaseModel {

    public String order_final_amount;
    public String payParam;

    public String TIMESTAMP;
    public String APPID;
    public String PARTNERID;
    public String PREPAYID;
    public String NONCESTR;
    public String PACKAGE;
    public String SIGN;

    public String order_no;

    public MiPayOrder miUniPay;
    public OppoUniPayEntity oppoUniPay;
}

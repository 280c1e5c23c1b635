/*
 * Goods-level payment data: the ProSku list, the default SKU id, coupon id, name and count, member
 * discount text and money, card period and member column fields. Every field is a string except
 * vip_column_type.
 */
package com.galnera.module.choicev2.pay.entity;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class ProGoodsInfo extends BaseModel {

    public List<ProSku> sku;

    public String default_sku_id;

    public String use_coupon_id;
    public String use_coupon_name;
    public String use_coupon_num;

    public String vip_discount_text;
    public String vip_discount_money;

    public String vip_card_period_str;

    public String vip_column_id;
    public String vip_service_url;
    public int vip_column_type;
}

/*
 * One purchasable SKU whose prices, limits and coupon data are all strings. pro_sku_type 1 marks a
 * special offer, and count_down holds remaining seconds that ProSkuViewHolder decrements.
 */
package com.galnera.module.choicev2.pay.entity;

import com.galnera.component.net.model.BaseModel;

public class ProSku extends BaseModel {

    public String sku_id;
    public String sku_price;
    public String origin_price;
    public String discount_money;
    public String price_describe;
    public String coupon_id;
    public String vip_discount_money;
    public String fin_sku_limit;
    public String fin_discount_money;
    public String sku_limit;
    public String price_tab_name;
    public String coupon_name;
    public String vip_discount_text;
    public int pro_sku_type;
    public long count_down;


    /**
     * 是否是特价售卖
     */
    public boolean isSpecialOffer() {
        return pro_sku_type == 1;
    }

    /**
     * Client-side choice flag. ProSkuViewHolder.selectSku clears it on every SKU in the list and
     * then sets it on the tapped one.
     */
    public boolean selected;
}

/*
 * Gson-mapped goods record attached to a salon event, holding its id, original price, VIP purchase
 * amount and VIP discount text, with prices kept as strings.
 */
package com.galnera.module.choicev2.event.bean;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

public class SalonEventDetailGoodsEntity extends BaseModel {
    @SerializedName("goods_id")
    public String goodsId;//商品id
    public String price;//原价
    @SerializedName("vip_discount")
    public String vipDiscount;//vip购买金额
    @SerializedName("vip_discount_text")
    public String vipDiscountText;//vip折扣优惠文案
}

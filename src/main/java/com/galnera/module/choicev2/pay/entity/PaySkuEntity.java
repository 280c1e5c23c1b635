/*
 * Gson model of a purchasable SKU, covering identity, display, pricing, sale window, limit, status
 * and ordering fields. Each value is read from the JSON key in its @SerializedName and kept as a
 * raw String. Prices, counts and times therefore need parsing by the caller, and a missing key
 * leaves the field null.
 */
package com.galnera.module.choicev2.pay.entity;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

public class PaySkuEntity extends BaseModel {

    @SerializedName("id")
    public String id;
    @SerializedName("goods_id")
    public String goodsId;
    @SerializedName("title")
    public String title;
    @SerializedName("face_img")
    public String faceImg;
    @SerializedName("sku_num")
    public String skuNum;
    @SerializedName("recommend")
    public String recommend;
    @SerializedName("sold_num")
    public String soldNum;
    @SerializedName("sku_price")
    public String skuPrice;
    @SerializedName("sku_price_in_iap")
    public String skuPriceInIap;
    @SerializedName("vip_discount")
    public String vipDiscount;
    @SerializedName("sku_former_price")
    public String skuFormerPrice;
    @SerializedName("sku_former_price_display")
    public String skuFormerPriceDisplay;
    @SerializedName("sell_start_time")
    public String sellStartTime;
    /**
     * The Java name breaks the style of its neighbours, but Gson reads it from sell_end_time, so
     * renaming the field does not change the JSON mapping.
     */
    @SerializedName("sell_end_time")
    public String sellEnd_Time;
    @SerializedName("limit_num")
    public String limitNum;
    @SerializedName("status")
    public String status;
    @SerializedName("seq")
    public String seq;
    @SerializedName("sku_unit")
    public String skuUnit;
    @SerializedName("settle_month_num")
    public String settleMonthNum;
    @SerializedName("info")
    public String info;
    @SerializedName("remark")
    public String remark;
    @SerializedName("update_time")
    public String updateTime;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("test")
    public String test;
}

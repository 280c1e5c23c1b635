/*
 * Gson model of one order line, read from the JSON keys named in each @SerializedName. Quantity,
 * price and amounts all arrive as Strings and are not converted here.
 */
package com.galnera.module.choicev2.pay.entity;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

public class PayOrderDetailEntity extends BaseModel {
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("sku_id")
    public String skuId;
    @SerializedName("sku_num")
    public String skuNum;
    @SerializedName("info")
    public String info;
    @SerializedName("unit")
    public String unit;
    @SerializedName("price")
    public String price;
    @SerializedName("total_amount")
    public String totalAmount;
    @SerializedName("discount_amount")
    public String discountAmount;
    @SerializedName("create_time")
    public String createTime;
}

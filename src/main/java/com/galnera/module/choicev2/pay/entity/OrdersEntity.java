/*
 * Gson model of an order record. Each field is filled from the JSON key in its @SerializedName,
 * and every value is kept as a String, amounts included, so callers must parse numbers themselves.
 * The keys match those of PayOrderEntity.
 */
package com.galnera.module.choicev2.pay.entity;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

public class OrdersEntity extends BaseModel {
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("pay_channel")
    public String payChannel;
    @SerializedName("source")
    public String source;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("coupon_id")
    public String couponId;
    @SerializedName("total_amount")
    public String totalAmount;
    @SerializedName("discount_amount")
    public String discountAmount;
    @SerializedName("order_final_amount")
    public String orderFinalAmount;
    @SerializedName("discount")
    public String discount;
    @SerializedName("discount_type")
    public String discountType;
    @SerializedName("invoice_status")
    public String invoiceStatus;
    @SerializedName("remark")
    public String remark;
    @SerializedName("coupon_amount")
    public String couponAmount;
    @SerializedName("create_time")
    public String createTime;

    public String payParam;
}

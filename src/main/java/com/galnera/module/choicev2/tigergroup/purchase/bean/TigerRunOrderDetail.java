/*
 * Gson-mapped order summary for a purchase; amounts and ids are kept as strings, as received.
 */
package com.galnera.module.choicev2.tigergroup.purchase.bean;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

public class TigerRunOrderDetail extends BaseModel {

    /**
     * These field names are the snake_case JSON keys themselves, so renaming them breaks parsing.
     */
    public String sku_id;
    public String sku_price;
    public String total_amount;
    public String discount_amount;
    public String discount_type;
    public String discount_mark;
    public String order_no;

    @SerializedName("vip_service_url")
    public String vipServiceUrl;

    public String getVipServiceUrl() {
        return vipServiceUrl;
    }
}

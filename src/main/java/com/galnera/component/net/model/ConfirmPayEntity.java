/*
 * Gson model of a payment confirmation holding a list of purchase rows, each with an SKU count and
 * price.
 */
package com.galnera.component.net.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfirmPayEntity extends BaseModel {
    public List<PurchaseDataList> datalist;

    public static class PurchaseDataList extends BaseModel {
        public String id;
        public String title;
        /**
         * Filled from the coupon_message JSON key.
         */
        @SerializedName("coupon_message")
        public String text;
        public int sku_num;
        public double sku_price;
        public boolean isSelect = false;
    }

    public static class Goods extends BaseModel {
        public String title;
    }
}

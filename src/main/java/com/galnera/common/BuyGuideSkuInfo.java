package com.galnera.common;

import java.io.Serializable;

/** A discounted SKU offered by the buy guide, valid for count_down seconds. */
public class BuyGuideSkuInfo implements Serializable {
    public String log_id;
    public String sku_id;
    public String title;
    public String describe;
    public String original_price;
    public String sku_price;
    public long count_down;
}

/*
 * Pairs a sku_id with a price, both kept as strings.
 */
package com.galnera.component.net.model;

public class SKU extends BaseModel {
    public String sku_id;
    public String price;
}

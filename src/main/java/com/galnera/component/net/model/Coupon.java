package com.galnera.component.net.model;

/**
 * Result of checking a coupon code against a ticket order: whether it applies (is_can_use == 1),
 * the order total after it, and the message to show.
 */
public class Coupon extends BaseModel {

    public int is_can_use;
    public String total_price;
    public String text;
}

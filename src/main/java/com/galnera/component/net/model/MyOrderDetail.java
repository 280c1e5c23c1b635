package com.galnera.component.net.model;

/**
 * A ticket order: buyer and invoice details, amounts (as the server formats them), the coupon
 * used, its payment state and the server and expiry times (seconds) that bound the payment window.
 */
public class MyOrderDetail extends BaseModel {

    public String name;
    public String mobile;
    public String email;
    public String company;
    public String position;
    public String profession;
    public String address;
    public String invoice;
    public String invoice_type;
    public String express_fee;
    public String total_fee;
    public String pay_state_int;
    public long create_time;
    public long expire_time;
    public long server_time;
    public CouponInfo coupon_info;

    public static class CouponInfo extends BaseModel {
        public String coupon_discount_money;
        public String coupon_state_name;
    }
}

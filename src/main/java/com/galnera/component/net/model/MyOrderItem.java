package com.galnera.component.net.model;

/**
 * One row of the user's event orders: the event, how it is joined (1 sign-up, 2 ticket) and the
 * payment state (code and text).
 */
public class MyOrderItem extends BaseModel {

    public String order_id;
    public String hid;
    public String title;
    public String pic;
    public String address;
    public long create_time;
    public int join_type;
    public int pay_state_int;
    public String pay_state;
}

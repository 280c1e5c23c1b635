package com.galnera.component.net.model;

/**
 * One page of the user's event orders.
 */
public class MyOrderList extends BaseModel {

    public MyOrderItem[] datalist;
}

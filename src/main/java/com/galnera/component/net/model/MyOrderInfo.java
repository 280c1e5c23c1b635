package com.galnera.component.net.model;

/**
 * Detail of a ticket order: the event, the order, its ticket types and its QR tickets.
 */
public class MyOrderInfo extends BaseModel {

    public Active active;
    public MyOrderDetail order;
    public Ticket[] order_detail;
    public Ticket[] qr_ticket;

    public static class Active extends BaseModel {
        public String hid;
        public String title;
        public String date;
        public String address;
    }
}

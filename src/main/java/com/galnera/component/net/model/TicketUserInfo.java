package com.galnera.component.net.model;

/**
 * Attendee details of the ticket and free-entry forms, kept between visits.
 */
public class TicketUserInfo extends BaseModel {

    public String name;
    public String mobile;
    public String email;
    public String weixin;
    public String profession;
    public String position;
    public String company;
    public String invoice;
    public String credit_code;
}

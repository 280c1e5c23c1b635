/*
 * Wraps a server list of users held in the datalist array.
 */
package com.galnera.component.net.model;

public class MySubscribeList extends BaseModel {
    public User[] datalist;
}

/*
 * Plain data holder with an integer result, a message and an end-time string.
 */
package com.galnera.component.net.responses;

import com.galnera.component.net.model.BaseModel;

public class BuyVipData extends BaseModel {

    public int result;

    public String message;

    public String end_time;

}

/*
 * Purchase state of a user: status_int holds one of the three code constants that the status
 * checks compare against, while expire_time is read on its own by the purchase checks.
 */
package com.galnera.module.choicev2.bean;

import com.galnera.component.net.model.BaseModel;

public class UserBuyStatus extends BaseModel {
    public static final int NO_BUY = 1;
    public static final int ALREADY_BOUGHT = 2;
    public static final int OVERDUE = 3;

    //1未购买，2已购买，3已过期
    public int status_int;
    public long expire_time;
    public String expire_date;

    public boolean isNotSubscribed() {
        return status_int == NO_BUY;
    }

    public boolean isSubscribed() {
        return status_int == ALREADY_BOUGHT;
    }

    public boolean isOverdue() {
        return status_int == OVERDUE;
    }

    /**
     * This check and isNotPurchased read only expire_time, not status_int; a negative expire_time
     * makes both return false.
     */
    public boolean isBrought() {
        return expire_time > 0;
    }

    public boolean isNotPurchased() {
        return expire_time == 0;
    }
}

/*
 * Withdraw log row parsed from JSON, with its creation time formatted for display.
 */
package com.galnera.module.balance.record;

import com.blankj.utilcode.util.TimeUtils;
import com.galnera.component.net.model.BaseModel;

import java.text.SimpleDateFormat;

public class WithdrawRecord extends BaseModel {

    public String amount;
    // "0" waiting, "1" complete, "2" refused
    public String status;
    // Timestamp in seconds
    public String create_time;

    public String getFormatTime() {
        try {
            // Seconds are multiplied into milliseconds. A null or non-numeric create_time falls
            // into the catch and yields null.
            return TimeUtils.millis2String(Long.parseLong(create_time) * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
        }
        return null;
    }
}

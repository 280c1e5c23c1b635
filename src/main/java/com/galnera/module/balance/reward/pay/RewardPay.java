/*
 * Reward payout row parsed from JSON, with display helpers for its content and time.
 */
package com.galnera.module.balance.reward.pay;

import com.blankj.utilcode.util.TimeUtils;
import com.galnera.component.net.model.BaseModel;

import java.text.SimpleDateFormat;

public class RewardPay extends BaseModel {

    public String amount_original;
    // Timestamp in seconds
    public String create_time;
    public String object_id;
    // "1" article, "8" moment
    public String object_type;
    public String object_content;

    public String getSubstringContent() {
        // Returns the content unchanged; no truncation happens here.
        return object_content;
    }

    public String getFormatTime() {
        try {
            // Seconds times 1000 give milliseconds. A null or malformed time returns null.
            return TimeUtils.millis2String(Long.parseLong(create_time) * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
        }
        return null;
    }
}

/*
 * Holds one received reward as parsed from the server, with every field kept as a string. It
 * derives display values from those fields: a formatted time, the content text and an anonymity
 * flag.
 */
package com.galnera.module.balance.reward.incoming;

import com.blankj.utilcode.util.TimeUtils;
import com.galnera.component.net.model.BaseModel;

import java.text.SimpleDateFormat;

public class RewardIncoming extends BaseModel {

    public String amount_received;
    public String postscript;
    // Timestamp in seconds
    public String create_time;
    public String object_id;
    public String object_type;
    public String object_content;
    public String from_user_id;
    public String from_user_name;
    public String avatar;
    public String to_user_id;
    // "1" means the reward was given anonymously
    public String is_anonymous;

    public String getSubstringContent() {
        return object_content;
    }

    /**
     * Multiplies the seconds by 1000 for TimeUtils. A null or non-numeric create_time makes
     * parseLong throw, so null is returned instead of a time.
     */
    public String getFormatTime() {
        try {
            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return TimeUtils.millis2String(Long.parseLong(create_time) * 1000, format);
        } catch (Exception e) {
        }
        return null;
    }

    public boolean isAnonymous() {
        return "1".equals(is_anonymous);
    }
}

/*
 * Holds three message counts, with the snake_case JSON keys bound to camelCase fields through
 * SerializedName; a missing key leaves its int at 0.
 */
package com.galnera.module.choicev2.main.bean;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

public class RedDotRes extends BaseModel {

    @SerializedName(value = "vip_message_count")
    public int vipMessageCount;

    @SerializedName(value = "latest_update_count")
    public int latestUpdateCount;

    @SerializedName(value = "company_update_count")
    public int companyUpdateCount;

}

/*
 * Response body of a prize claim: a message plus the prize details read from user_prize_info.
 */
package com.galnera.module.hole.bean;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

public class ReceivePrizeInfo extends BaseModel {

    // 消息
    public String message;
    @SerializedName("user_prize_info")
    public UserPrizeInfoEntity userPrizeInfo;
}

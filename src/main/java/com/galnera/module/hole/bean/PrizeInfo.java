/*
 * Gson-mapped prize record: name, message and a numeric type, plus prize id, draw count, sponsor
 * logo and name, with the user's prize details nested as UserPrizeInfoEntity.
 */
package com.galnera.module.hole.bean;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

public class PrizeInfo extends BaseModel {


    public String name;
    @SerializedName("prize_id")
    public String prizeId;
    @SerializedName("draw_num")
    public String drawNum;
    @SerializedName("sponsor_logo")
    public String sponsorLogo;
    @SerializedName("sponsor_name")
    public String sponsorName;
    public String message;
    public int type;
    @SerializedName("user_prize_info")
    public UserPrizeInfoEntity userPrizeInfo;
}

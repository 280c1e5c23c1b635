/*
 * Gson-mapped record of type, name, content and code strings plus creation time, prize id and card
 * id, with three snake_case JSON keys mapped to camelCase fields.
 */
package com.galnera.module.hole.bean;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

public class DescInfo extends BaseModel {
    public String type;
    public String name;
    public String content;
    public String code;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("prize_id")
    public String prizeId;
    @SerializedName("card_id")
    public String cardId;
}

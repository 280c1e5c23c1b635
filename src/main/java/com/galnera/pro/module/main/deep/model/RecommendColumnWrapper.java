/*
 * Gson model for one recommended column block, mapping its id, title, display flag, creation and
 * update times and uid from JSON keys to string fields.
 */
package com.galnera.pro.module.main.deep.model;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.VipColumn;

import java.util.List;

public class RecommendColumnWrapper {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("is_display")
    public String isDisplay;

    @SerializedName("create_time")
    public String createTime;

    @SerializedName("update_timestamp")
    public String updateTimestamp;

    @SerializedName("uid")
    public String uid;

    public List<VipColumn> columnList;
}

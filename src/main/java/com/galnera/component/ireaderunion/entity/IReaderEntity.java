/*
 * Holds descriptions, a link, the link labels before and after an action, and a share parameter,
 * mapped by Gson from snake_case keys; getters exist for every field except shareParam.
 */
package com.galnera.component.ireaderunion.entity;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

/**
 * 领取关闭详情
 */
public class IReaderEntity extends BaseModel {

    public String desc;
    @SerializedName(value = "sub_desc")
    public String subDesc;
    /**
     * Gson fills this from url_text_after, so it holds link text rather than an address.
     */
    @SerializedName(value = "url_text_after")
    public String after;
    public String url;
    @SerializedName(value = "url_text_before")
    public String before;
    @SerializedName(value = "share_param")
    public String shareParam;

    public String getDesc() {
        return desc;
    }

    public String getSubDesc() {
        return subDesc;
    }

    public String getAfter() {
        return after;
    }

    public String getUrl() {
        return url;
    }

    public String getBefore() {
        return before;
    }
}

/*
 * Carries the title, description, link and link label shown before a reward is claimed, parsed by
 * Gson.
 */
package com.galnera.component.ireaderunion.entity;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

/**
 * 领取之前的详情
 */
public class BeforeAwardEntity extends BaseModel {
    public String title;
    public String desc;
    public String url;
    @SerializedName(value = "url_text")
    public String urlText;
}

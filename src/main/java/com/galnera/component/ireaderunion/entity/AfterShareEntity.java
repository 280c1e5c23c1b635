/*
 * Holds the text, button label and button link shown after a share, filled by Gson from snake_case
 * keys.
 */
package com.galnera.component.ireaderunion.entity;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

/**
 * 分享之后的实体
 */
public class AfterShareEntity extends BaseModel {
    @SerializedName(value = "button_text")
    public String buttonText;
    @SerializedName(value = "button_url")
    public String buttonUrl;
    public String text1;
    public String text2;
}

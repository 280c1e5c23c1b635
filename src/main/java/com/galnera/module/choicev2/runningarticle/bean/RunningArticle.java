/*
 * Holds one article entry as parsed from JSON. Gson fills the public fields by name, except
 * userInfo, which is read from the "user_info" key.
 */
package com.galnera.module.choicev2.runningarticle.bean;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.User;
import com.galnera.module.choicev2.main.bean.ChoiceMain;

public class RunningArticle extends BaseModel {
    public long dateline;

    public String aid;
    public String title;
    public long pageSort;
    @SerializedName("user_info")
    public User userInfo;
    public ChoiceMain.Member member;
}

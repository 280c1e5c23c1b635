/*
 * One page of the block list response; Gson fills dataList from the JSON key "datalist" as a list
 * of users.
 */
package com.galnera.module.blacklist;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.User;

import java.util.List;

public class BlackList extends BaseModel {
    @SerializedName(value = "datalist")
    public List<User> dataList;
}

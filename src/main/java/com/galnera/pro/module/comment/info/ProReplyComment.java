/*
 * Holds a comment's replies; Gson fills dataList from the JSON key "datalist".
 */
package com.galnera.pro.module.comment.info;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProReplyComment extends BaseModel {

    @SerializedName("datalist")
    public List<ProComment> dataList;
}

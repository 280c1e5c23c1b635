/*
 * Holds one topic parsed by Gson. Its moment_id and content also accept the keys last_moment_id
 * and title, and toString returns moment_id.
 */
package com.galnera.module.choicev2.corporate.dynamic.bean;

import com.galnera.component.net.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class Issue extends BaseModel {
    /**
     * 最后一条动态id
     */
    @SerializedName(value = "moment_id", alternate = {"last_moment_id"})
    public String moment_id;

    /**
     * 主题内容
     */
    @SerializedName(value = "content", alternate = {"title"})
    public String content;

    /**
     * 动态数目
     */
    public int moment_total;

    @Override
    public String toString() {
        return moment_id;
    }
}

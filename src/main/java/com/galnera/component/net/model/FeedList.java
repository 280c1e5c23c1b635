/*
 * Feed page response. Gson fills datalist from the JSON "data" array, and the other fields hold
 * title, share and paging values.
 */
package com.galnera.component.net.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedList extends BaseModel {

    public int bought;
    public long last_time;
    @SerializedName("data")
    public List<FeedItem> datalist;
    public String cid;
    public String title;
    public String name;
    public String desc;
    public String share_url;
    public String share_pic;
    public String introduce;

    /**
     * Serializes the whole object to JSON, using a new Gson instance on each call.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

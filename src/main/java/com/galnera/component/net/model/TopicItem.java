/*
 * Flat record for a topic entry. Most count-like and flag-like values, such as agree_num and
 * is_top, stay strings, while add_time, pro_timestamp and date are longs.
 */
package com.galnera.component.net.model;

import com.google.gson.annotations.SerializedName;

public class TopicItem extends BaseModel {
    public long add_time;
    public String state;
    public String aid;
    public String title;
    public String summary;
    public String pic;
    public String top;
    public String url;
    public String share_pic;
    public String agree_num;
    public String comment_num;
    public String favorite_num;
    public String type;
    public String id;
    public String comment;
    public boolean is_visiable = false;
    public String from;
    public String topic_id;
    public String uid;
    public String is_top;
    public String is_favorite;
    public String push_status;
    public String template_id;    //模板id
    public String comment_id;
    public String cid;
    public String tag;
    public String content_top;    // 内容顶部
    public String content_quote;  // 内容引用
    public String content;
    /**
     * Gson fills protocol from the JSON key convention_url, so search by the key when tracing this
     * value.
     */
    @SerializedName("convention_url")
    public String protocol;         // 规约链接地址
    public String source_name;      //引用内容来源名称
    public String source_url;       //引用内容跳转地址
    public String copy_content;   //复制扩展内容
    public String pro_url;
    public long pro_timestamp;
    public long date;
    public int join_user_num;//参与人数

}

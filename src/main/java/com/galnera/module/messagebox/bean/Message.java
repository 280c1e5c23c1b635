/*
 * Plain data model for one message record, extending BaseModel; every field is public and mutable,
 * most are strings, pro_timestamp and date are long, and moment_id and to_uid are int.
 */
package com.galnera.module.messagebox.bean;

import com.galnera.component.net.model.BaseModel;

public class Message extends BaseModel {

    public String content;
    public String title;
    public String uid;
    public String timeline_id;
    public String collection_id;
    public String special_id;
    public String content_quote;
    public String from;
    public String event_id;
    public String push_status;
    public String type;
    public String aid;
    public String to_comment_id;
    public String cid;
    public String pro_url;
    public String top;
    public String pro_tag_name;
    public String template_id;
    public long pro_timestamp;
    public int moment_id;

    public long date;

    public int to_uid;
}

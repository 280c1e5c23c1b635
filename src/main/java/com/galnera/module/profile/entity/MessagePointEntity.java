/*
 * Holds red-dot flags for message categories; each int field is 1 to show a dot and 0 to hide it.
 */
package com.galnera.module.profile.entity;

import com.google.gson.annotations.JsonAdapter;
import com.galnera.component.net.convert.BooleanTypeAdapter;
import com.galnera.component.net.model.BaseModel;

public class MessagePointEntity extends BaseModel {
    public int comment_status;  //新评论显示红点 1 ，不显示则0
    public int system_status;   //系统消息显示红点 1 ，不显示则0
    public int vip_status;      //vip消息显示红点 1 ，不显示则0
    public int feedback_status; //反馈通知消息显示红点 1 ，不显示则0
    /**
     * Gson parses this field with BooleanTypeAdapter rather than its built-in boolean handling.
     */
    @JsonAdapter(BooleanTypeAdapter.class)
    public boolean reports_status; //份额
}

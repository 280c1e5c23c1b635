/*
 * Holds the error object of a failed response: a numeric code checked by the response converter, a
 * few text fields and a message.
 */
package com.galnera.component.net;

import com.galnera.component.net.model.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * 网络请求错误
 */


public class Error extends BaseModel {

    public int code;
    public String content;
    public String username;
    public String weixin;

    //同时使用msg解析，以匹配接口返回字段
    @SerializedName(value = "message", alternate = {"msg"})
    public String message;
}

/*
 * JSON model of the keep-alive token reply: the token plus the client IP.
 */
package com.galnera.pro.component.keepalive;

import com.galnera.component.net.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class ClientToken extends BaseModel {

    public String token;

    @SerializedName(value = "client_ip")
    public String clientIp;

}
